package com.cyvitec.tiku.util;

import android.content.res.Resources;

/**
 * dp to pixels by the system display density.
 */
public class DensityUtil {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
