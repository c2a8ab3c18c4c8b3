/*
 * Listens for connectivity broadcasts and shows an error toast when the connection drops. Other
 * actions and the registration replay are ignored.
 */
package com.cyvitec.tiku.core.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyvitec.tiku.core.util.req.NetWorkUtils;
import com.cyvitec.tiku.core.util.toast.ErrorToast;

/**
 * 网络变化监听：注册 CONNECTIVITY_ACTION 后，网络断开时提示用户。
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The sticky broadcast delivered at registration only reports the current state.
        if (isInitialStickyBroadcast()) {
            return;
        }
        // Only the disconnected state triggers the toast; a reconnect shows nothing.
        if (!NetWorkUtils.isNetAvailable(context)) {
            ErrorToast.showToastOnlyMsg("网络连接已断开，请检查网络设置");
        }
    }
}
