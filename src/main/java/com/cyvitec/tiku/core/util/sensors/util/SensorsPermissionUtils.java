/*
 * Checks and requests the overlay permission: checkFloatWindowPermission asks
 * Settings.canDrawOverlays, and applyPermission opens this app's overlay settings page for a
 * result under REQUEST_CODE_FLOAT_WINDOW.
 */
package com.cyvitec.tiku.core.util.sensors.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 埋点调试悬浮窗需要的悬浮窗权限
 */
public class SensorsPermissionUtils {

    /** 申请悬浮窗权限的请求码，结果在 onActivityResult 中返回 */
    public static final int REQUEST_CODE_FLOAT_WINDOW = 2457;

    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * 打开本应用的悬浮窗权限设置页
     */
    public static void applyPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            // A missing settings screen is logged, not thrown, so no result arrives for the
            // request code in that case.
            activity.startActivityForResult(intent, REQUEST_CODE_FLOAT_WINDOW);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
