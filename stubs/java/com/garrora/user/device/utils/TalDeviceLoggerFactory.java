package com.garrora.user.device.utils;

import android.util.Log;

/**
 * Stand-in for the device-id SDK's logger: writes to logcat under the given tag.
 */
public class TalDeviceLoggerFactory {

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void i(String msg) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
