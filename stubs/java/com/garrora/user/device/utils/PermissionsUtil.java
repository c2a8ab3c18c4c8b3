package com.garrora.user.device.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the device-id SDK's permission check.
 */
public class PermissionsUtil {

    public static boolean checkPermissions(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
