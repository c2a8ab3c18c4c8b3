/*
 * Converts dp to pixels and passes screen, status bar and navigation bar sizes through to other
 * utility classes.
 */
package com.cyvitec.tiku.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels by the system display density.
 */
public class DensityUtil {

    /**
     * Reads the system resources, so it needs no Context and does not round: 10 dp at density 2.75
     * gives 27.5.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Adds 0.5 before the int cast to round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
     * which is 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return com.cyvitec.tiku.core.util.com.QUtils.getNavigationBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return com.cyvitec.tiku.core.util.sys.DeviceUtil.getStatusBarHeight(context);
    }
}
