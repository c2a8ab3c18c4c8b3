/*
 * Converts dp to whole pixels using the system density, and reads density and screen size from a
 * given Context's display metrics.
 */
package com.garrora.qingke.sdklib.som.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp与px换算（按系统屏幕密度）及屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.75, 3dp is
        // 8.25, plus 0.5 is 8.75, which truncates to 8.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
