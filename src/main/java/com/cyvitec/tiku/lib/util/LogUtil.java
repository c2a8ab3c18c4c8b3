/*
 * Forwards each call to android.util.Log: d, debug and log write at debug level, i and info at
 * info level, and e at error level.
 */
package com.cyvitec.tiku.lib.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log used by the database helpers.
 */
public class LogUtil {

    /**
     * String.valueOf passes a null msg on as the text "null".
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
