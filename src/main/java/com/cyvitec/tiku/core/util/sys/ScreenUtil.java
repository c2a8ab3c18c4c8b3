/*
 * Returns screen width and height in pixels from the context's display metrics and converts dp to
 * px, rounding to nearest.
 */
package com.cyvitec.tiku.core.util.sys;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // E.g. 16 dp at density 3.0 gives 48 + 0.5, cast to 48.
        return (int) (dpValue * scale + 0.5f);
    }
}
