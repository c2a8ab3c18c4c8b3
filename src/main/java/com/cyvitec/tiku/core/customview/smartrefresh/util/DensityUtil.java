/*
 * Converts between dp and px using the system-wide density from Resources.getSystem(), read once
 * when the class loads rather than per context.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.util;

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
        // Adding 0.5 before truncating rounds positive values, e.g. 10dp at density 2.75 gives 28.
        return (int) (0.5f + dpValue * density);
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
}
