/*
 * Reports whether the app may draw overlay windows, using Settings.canDrawOverlays, which exists
 * from API 23.
 */
package com.garrora.qingke.sdklib.sor.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 埋点调试悬浮窗所需的权限检查
 */
public class SensorsPermissionUtils {

    /**
     * 是否允许显示悬浮窗
     */
    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
