/*
 * Keeps the application context of whatever context is passed to init, so no Activity is held.
 * Before init, getAppContext returns null.
 */
package com.garrora.qingke.sdklib.pbs.config;

import android.content.Context;

/**
 * 播放器库初始化，保存Application Context供播放器使用
 */
public class PlayerLibrary {

    private static Context sAppContext;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
