/*
 * Contract for components that take part in application startup and shutdown through these three
 * calls.
 */
package com.garrora.qingke.sdkbas.bse.base.application;

import android.app.Application;
import android.content.Context;

/**
 * Desc: 应用初始化(自动检测集成)
 */
public interface IAppLife {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
