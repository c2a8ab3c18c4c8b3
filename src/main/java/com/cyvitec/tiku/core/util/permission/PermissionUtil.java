/*
 * Opens this app's details page in system settings, where permissions can be granted by hand.
 */
package com.cyvitec.tiku.core.util.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关跳转
 */
public class PermissionUtil {

    /**
     * 打开本应用的系统设置页，让用户手动开启权限
     */
    public static void startSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Some devices have no app details screen; the general settings page opens instead.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
