/*
 * Thin gate over android.util.Log. Both methods read the public static LOG_OPEN flag on every
 * call, so logging can be switched on or off while the app runs.
 */
package com.garrora.qingke.sdklib.pbs.log;

import android.util.Log;

/**
 * 播放器日志，LOG_OPEN为false时不输出
 */
public class PLog {

    public static boolean LOG_OPEN = false;

    public static void d(String tag, String message) {
        if (LOG_OPEN) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (LOG_OPEN) {
            Log.e(tag, message);
        }
    }
}
