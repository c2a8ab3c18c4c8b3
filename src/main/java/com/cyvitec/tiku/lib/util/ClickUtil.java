package com.cyvitec.tiku.lib.util;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap that follows the first too closely.
 */
public class ClickUtil {

    private static final long DEFAULT_INTERVAL = 500;

    /**
     * Time of the last accepted click; -1 before the first one.
     */
    private static long lastClickTime = -1;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    /**
     * True when the previous accepted click, on any view, came less than interval ms ago; the
     * caller then ignores this one. Otherwise the click is accepted and its time remembered.
     */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long time = SystemClock.elapsedRealtime();
        // A second check within the same tap (same instant) is not a second click.
        if (lastClickTime >= 0 && time > lastClickTime && time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
