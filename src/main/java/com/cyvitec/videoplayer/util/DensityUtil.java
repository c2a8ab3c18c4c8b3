package com.cyvitec.videoplayer.util;

import android.content.Context;

/**
 * dp to px conversion and screen size, from the context's display metrics.
 */
public class DensityUtil {

    /**
     * dp to px, rounded to the nearest pixel
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
