/*
 * Implements the IAppLife callbacks for setup shared by modules. Only onCreate does any work: it
 * initializes the account SDK with the Application, a client id from SignUtil, a config built here
 * and the default tourist config. The attach and terminate callbacks are empty.
 */
package com.cyvitec.tiku.base;

import android.app.Application;
import android.content.Context;

import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.cyvitec.tiku.core.base.application.IAppLife;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.util.SignUtil;

/**
 * 所有tongxue模块都需要初始化的
 */
public class CommonApplication implements IAppLife {

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        Logger.e("------common create----------");
        initTalSdk(application);
    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * 初始化好未来account库
     */
    private void initTalSdk(Application application) {
        // Any exception from building the config or from init is caught and printed, so a failed
        // SDK setup does not stop onCreate from returning.
        try {
            // Both flags are fixed local values; the log line records both, but only isDebug is
            // applied to the config.
            boolean isTalOnline = true;
            boolean isDebug = false;
            Logger.i("CommonApplication", "isTalOnline=" + isTalOnline + " isDebug=" + isDebug);
            TalAccSdkConfig talAccSdkConfig = new TalAccSdkConfig()
                    .setDebug(isDebug)
                    .setLog(true);
            // Init needs the Application and the config built above, so it runs only after the
            // builder chain has completed.
            TalAccSdk.getInstance().init(SignUtil.getTalClientId(), application, talAccSdkConfig, TalAccTouristConfig.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
