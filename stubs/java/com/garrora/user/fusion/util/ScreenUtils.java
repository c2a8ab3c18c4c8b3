package com.garrora.user.fusion.util;

import android.content.res.Resources;

/**
 * Stand-in for the account sign-in SDK's screen helper.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
