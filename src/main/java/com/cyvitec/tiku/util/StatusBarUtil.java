package com.cyvitec.tiku.util;

import android.app.Activity;

/**
 * The older screens' status bar helper: the program's StatusBarUtil, with the other name some of
 * them call.
 */
public class StatusBarUtil extends com.cyvitec.tiku.core.util.StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }
}
