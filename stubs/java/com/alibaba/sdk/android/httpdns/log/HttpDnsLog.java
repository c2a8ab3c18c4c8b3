package com.alibaba.sdk.android.httpdns.log;

import android.util.Log;

/**
 * Stand-in for the HTTPDNS log switch.
 */
public class HttpDnsLog {

    private static volatile boolean enabled;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d("HttpDns", msg);
        }
    }
}
