package com.garrora.user.fusion.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.garrora.user.device.openapi.TalDeviceSdk;

/**
 * Stand-in for the account sign-in SDK's device helpers: the stable device id made by the device
 * SDK, and the app's version name.
 */
public class TalDeviceUtils {

    public static String getOnlyDeviceId() {
        if (TalDeviceSdk.getInstance().getDeviceInfoHelper() == null) {
            return "";
        }
        return TalDeviceSdk.getInstance().getDeviceInfoHelper().getTalDeviceId();
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
