package com.garrora.qingke.sdklib.lax.scilab.core;

import android.content.Context;

/**
 * Stand-in for the LaTeX formula renderer's setup (an Android port of JLaTeXMath): it keeps the
 * screen density that formula sizes, given in dp, are scaled by.
 */
public class AjLatexMath {

    private static float density = 1f;

    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
    }

    static float getDensity() {
        return density;
    }

    /**
     * Space between formula lines for a text size in dp.
     */
    public static float getLeading(float textSize) {
        return textSize * 0.3f;
    }
}
