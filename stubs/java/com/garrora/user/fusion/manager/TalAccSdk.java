package com.garrora.user.fusion.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.garrora.user.device.openapi.TalDeviceSdk;
import com.garrora.user.fusion.config.TalAccSdkConfig;
import com.garrora.user.fusion.config.TalAccTouristConfig;

/**
 * Stand-in for the account sign-in SDK's entry point: holds the client id, the application and the
 * settings given at start, and registers the receiver that hears of a sign-out.
 */
public class TalAccSdk {

    /**
     * Broadcast sent to the app when the signed-in session ends; extras "type" and "msg".
     */
    public static final String ACTION_LOGOUT = "com.garrora.user.fusion.action.LOGOUT";

    private static volatile TalAccSdk instance;

    private String clientId;
    private Application application;
    private TalAccSdkConfig config;
    private TalAccTouristConfig touristConfig;
    private boolean inited;
    private int sendType;

    public static TalAccSdk getInstance() {
        if (instance == null) {
            synchronized (TalAccSdk.class) {
                if (instance == null) {
                    instance = new TalAccSdk();
                }
            }
        }
        return instance;
    }

    private TalAccSdk() {
    }

    public void init(String clientId, Application application, TalAccSdkConfig config, TalAccTouristConfig touristConfig) {
        this.clientId = clientId;
        this.application = application;
        this.config = config == null ? new TalAccSdkConfig() : config;
        this.touristConfig = touristConfig == null ? TalAccTouristConfig.getDefault() : touristConfig;
        TalDeviceSdk.getInstance().init(application);
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public String getClienId() {
        return clientId;
    }

    public Application getApplication() {
        return application;
    }

    public String getPackageName() {
        return application == null ? "" : application.getPackageName();
    }

    public TalAccSdkConfig getConfig() {
        return config;
    }

    public TalAccTouristConfig getTouristConfig() {
        return touristConfig;
    }

    /**
     * The SMS channel the account service uses for codes; 0 is a text message.
     */
    public int getSendType() {
        return sendType;
    }

    public boolean isNetAvailable() {
        if (application == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Registers the receiver on the application, so the application unregisters it.
     */
    public void registLogoutBroadcast(BroadcastReceiver receiver) {
        if (application == null || receiver == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_LOGOUT);
        if (Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(receiver, filter);
        }
    }
}
