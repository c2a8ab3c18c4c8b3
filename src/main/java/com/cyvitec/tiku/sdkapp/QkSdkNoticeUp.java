/*
 * Holds the local-broadcast action strings and registers or unregisters receivers on the
 * application-context LocalBroadcastManager. Every action constant is the base action plus a
 * suffix.
 */
package com.cyvitec.tiku.sdkapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

public class QkSdkNoticeUp {
    public static final String SDK_LOCAL_BORADCAST_ACTION = "com.garrora.qingke.studycenter";
    /**标记退出的Action*/
    public static final String ACTION_LOGOUT = SDK_LOCAL_BORADCAST_ACTION + ".logout";
    /**标记用户变更的Action*/
    public static final String ACTION_USER_CHANGE = SDK_LOCAL_BORADCAST_ACTION + ".user.change";
    /**标记用户升级的Action*/
    public static final String ACTION_USER_UPGRADE = SDK_LOCAL_BORADCAST_ACTION + ".user.upgrade";
    /**App级联跳转*/
    public static final String ACTION_OPEN_APP_PRO = SDK_LOCAL_BORADCAST_ACTION + ".open.app.pro";

    /**
     * 注册广播唯一方法
     * @param isReg true注册，false注销
     * @param receiver 广播接收者
     */
    public static void registerLocalBroadcast(boolean isReg, BroadcastReceiver receiver) {
        Context context = ApplicationContextProvider.getApplicationContext();
        if(isReg) {
            // The filter holds only the base action string. The suffixed constants are separate
            // strings and are not added to it.
            IntentFilter intentFilter = new IntentFilter(SDK_LOCAL_BORADCAST_ACTION);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        } else {
            // Unregistering needs the same receiver instance that was registered.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
