/*
 * Passes application lifecycle calls on to the list of IAppLife implementations returned by
 * ManifestParser.parse. attachBaseContext, onCreate and onTerminate each hand their call to every
 * implementation, in list order. onCreate stores the Application so that onTerminate can pass it
 * on, and onTerminate then clears it.
 */
package com.garrora.qingke.sdkbas.bse.base.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: App 检测传递生命感知代理类
 */
public class AppDelegate implements IAppLife{

    private Application mApplication;

    //必选实现的生命监听
    private List<IAppLife> mAppLifes = new ArrayList<>();

    public AppDelegate(@NonNull Context context) {
        //通过解析AndroidManifest获取实现类列表
        ManifestParser parser = new ManifestParser(context);
        mAppLifes = parser.parse();
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (IAppLife appLife : mAppLifes) {
            appLife.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        mApplication = application;
        for (IAppLife appLife : mAppLifes) {
            appLife.onCreate(mApplication);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        if (mAppLifes.size() > 0) {
            for (IAppLife appLife : mAppLifes) {
                // Passes the stored mApplication, not the argument, so implementations get null if
                // onCreate never ran.
                appLife.onTerminate(mApplication);
            }
        }
        mApplication = null;
    }

}
