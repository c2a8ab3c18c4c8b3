/*
 * Sends player messages to Logcat at debug level through android.util.Log.
 */
package com.cyvitec.videoplayer.qkplayer;

import android.util.Log;

/**
 * 播放器日志，统一使用一个TAG
 */
public class LogUtil {

    private static final String TAG = "QkVideoPlayer";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
