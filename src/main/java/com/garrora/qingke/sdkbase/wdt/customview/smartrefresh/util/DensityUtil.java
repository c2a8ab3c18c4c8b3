/*
 * Converts dp to px and back using the system display density, which is read once when the class
 * loads. It also reads the screen size in pixels from a given Context.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp、px 换算（按系统屏幕密度）
 */
public class DensityUtil {

    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(float dpValue) {
        // The added 0.5 rounds the value before the int cast: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28 px.
        return (int) (0.5f + dpValue * density);
    }

    /**
     * 同 dp2px
     */
    public static int dip2px(float dpValue) {
        return dp2px(dpValue);
    }

    /**
     * px 转 dp
     */
    public static float px2dp(int pxValue) {
        return (pxValue / density);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
