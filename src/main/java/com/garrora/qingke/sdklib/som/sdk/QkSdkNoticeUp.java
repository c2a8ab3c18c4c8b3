/*
 * Notifies the host app of SDK events through LocalBroadcastManager. Every request builds an
 * Intent whose action is always the shared SDK action and whose action_type extra names the event,
 * then adds that event's extras. It sends the Intent with the Context from
 * ApplicationContextProvider, so a host receiver registers for one action and switches on
 * action_type.
 */
package com.garrora.qingke.sdklib.som.sdk;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

/**
 * sdk通知宿主App的本地广播，宿主按 action_type 区分事件
 */
public class QkSdkNoticeUp {

    /**
     * None of the ACTION_ constants below is used as an Intent action here; each one travels only
     * as the action_type extra value.
     */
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
     * 用户信息有变化，宿主重新获取用户信息
     */
    public static void requestUserChange() {
        send(newIntent(ACTION_USER_CHANGE));
    }

    /**
     * 需要宿主弹出升级弹窗
     */
    public static void requestUpgradeDialog() {
        send(newIntent(ACTION_USER_UPGRADE));
    }

    /**
     * 由宿主打开其他App的协议地址
     */
    public static void requestOpenAppProtol(String protocolUrl) {
        Intent intent = newIntent(ACTION_OPEN_APP_PRO);
        intent.putExtra("protocolUrl", protocolUrl);
        send(intent);
    }

    /**
     * 登录失效，通知宿主退出登录
     */
    public static void requestLogout(String msg, int code) {
        Intent intent = newIntent(ACTION_LOGOUT);
        intent.putExtra("msg", msg);
        intent.putExtra("code", code);
        send(intent);
    }

    private static Intent newIntent(String actionType) {
        Intent intent = new Intent(SDK_LOCAL_BORADCAST_ACTION);
        intent.putExtra("action_type", actionType);
        return intent;
    }

    private static void send(Intent intent) {
        // This call needs ApplicationContextProvider to supply a Context. LocalBroadcastManager
        // reaches only receivers registered in this same process.
        LocalBroadcastManager.getInstance(ApplicationContextProvider.getApplicationContext())
                .sendBroadcast(intent);
    }
}
