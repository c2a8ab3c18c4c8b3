package com.garrora.user.fusion.util;

import android.util.Log;

import com.garrora.user.fusion.manager.TalAccSdk;

/**
 * Stand-in for the account sign-in SDK's logger: writes to logcat under the given tag while the
 * SDK config has logging on.
 */
public class TalAccLoggerFactory {

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        private boolean enabled() {
            return TalAccSdk.getInstance().getConfig() == null || TalAccSdk.getInstance().getConfig().isLog();
        }

        public void d(String msg) {
            if (enabled()) {
                Log.d(tag, String.valueOf(msg));
            }
        }

        public void i(String msg) {
            if (enabled()) {
                Log.i(tag, String.valueOf(msg));
            }
        }

        public void e(String msg) {
            if (enabled()) {
                Log.e(tag, String.valueOf(msg));
            }
        }
    }
}
