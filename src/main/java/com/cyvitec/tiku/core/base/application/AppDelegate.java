/*
 * Fans the host application's three lifecycle callbacks out to every IAppLife module that
 * ManifestParser finds in the manifest meta-data, in the order the parser returned them. The
 * module list is built once, in the constructor. The Application passed to onCreate is kept until
 * onTerminate.
 */
package com.cyvitec.tiku.core.base.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
* 管理生命周期
*/
public class AppDelegate implements IAppLife{
    private List<IAppLife> mAppLifes = new ArrayList<>();
    private Application mApplication;

    public AppDelegate(@NonNull Context context){
        // This replaces the empty list from the field initializer. parse throws an unchecked
        // exception on a bad meta-data entry, so one broken module makes construction fail.
        mAppLifes = new ManifestParser(context).parse();
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (IAppLife appLife : mAppLifes){
            appLife.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        for (IAppLife appLife : mAppLifes){
            appLife.onCreate(mApplication);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        if (mAppLifes.size() > 0) {
            for (IAppLife appLife : mAppLifes) {
                appLife.onTerminate(mApplication);
            }
        }
        // The reference is cleared only after every module has been notified, so each module still
        // receives the instance.
        this.mApplication = null;
    }
}
