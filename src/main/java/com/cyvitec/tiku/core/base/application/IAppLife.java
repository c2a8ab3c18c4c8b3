/*
 * Callbacks a module implements to join the application's attach, create and terminate stages.
 */
package com.cyvitec.tiku.core.base.application;

import android.app.Application;
import android.content.Context;

/**
* 生命周期接口
*/
public interface IAppLife {

    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);

}
