package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for vivo push's client. The vivo push service lives in vivo phones' system; this device
 * has none, so turning push on reports state 101 (not supported) and there is no registration id.
 */
public class PushClient {

    public static final int STATE_NOT_SUPPORTED = 101;

    private static volatile PushClient instance;

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }
}
