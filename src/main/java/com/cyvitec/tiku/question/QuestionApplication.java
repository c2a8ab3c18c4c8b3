/*
 * Lifecycle hook for the question module. onCreate keeps the Application and logs that the module
 * was created, and getApplication returns it afterwards. The other two callbacks take no action.
 */
package com.cyvitec.tiku.question;

import android.app.Application;
import android.content.Context;

import com.cyvitec.tiku.core.base.application.IAppLife;
import com.garrora.qingke.sdklib.som.util.Logger;

public class QuestionApplication implements IAppLife {
    private Application application;

    @Override
    public void onCreate(Application application) {
        this.application = application;
        Logger.e("-------Question create-----");
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Returns null until onCreate has run.
     */
    public Application getApplication() {
        return application;
    }
}
