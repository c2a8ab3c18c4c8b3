/*
 * Binds RnLiveSocketService from an Activity and registers itself as the service's
 * SocketMsgListener, forwarding every event to an outer listener. Once bound, it enables
 * reconnects, passes the token and starts the connect. Incoming text has ~ and * mapped to +, - to
 * /, and _ to =, and is then decrypted with XXTEA before forwarding. Sending needs both the bind
 * and an open socket, and the owner must call onDestroy to detach and unbind.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.XXTEA;

public class SocketServiceController implements SocketMsgListener, ServiceConnection {
    private static final String TAG = "SocketServiceController";
    /**
     * isBind follows the service connection callbacks; isSocketConnected follows the socket
     * connect and disconnect events relayed from the service.
     */
    private boolean isBind, isSocketConnected;
    private SocketMsgListener listener;

    private RnLiveSocketService socketService;
    private Activity activity;
    private String token;

    public SocketServiceController(Activity activity, SocketMsgListener listener, String token) {
        this.activity = activity;
        this.listener = listener;
        this.token = token;
        // With BIND_AUTO_CREATE the service is created if needed. onServiceConnected arrives
        // later, and sends made before then are dropped.
        activity.bindService(new Intent(activity, RnLiveSocketService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        isBind = true;
        // The cast holds only because the service runs in this process and returns its
        // SocketBinder from onBind.
        RnLiveSocketService.SocketBinder b = (RnLiveSocketService.SocketBinder) iBinder;
        socketService = b.getService();
        if (socketService != null) {
            socketService.setCanReconnect(true);
            socketService.setMsgListener(this);
            socketService.setToken(token);
            socketService.connectSocket();
        }
        Logger.i("onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        isBind = false;
        Logger.i("onServiceDisconnected");
    }

    @Override
    public void onSockedConnected() {
        isSocketConnected = true;
        if (listener != null) {
            listener.onSockedConnected();
        }
    }

    @Override
    public void onSockedDisconnected() {
        isSocketConnected = false;
        if (listener != null) {
            listener.onSockedDisconnected();
        }
    }

    @Override
    public void onReceiveMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Example: "ab~c-d_" becomes "ab+c/d=".
        String msg = message.replaceAll("~", "\\+").replaceAll("\\*", "\\+")
                .replaceAll("-", "\\/").replaceAll("_", "=");
        msg = decryptMsg(msg);
        Logger.e("onMessage---" + msg);
        if (listener != null) {
            listener.onReceiveMessage(msg);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /**
     * The message is silently dropped unless the service is bound and the socket is open.
     */
    public void sendMesage(String message) {
        if (isBind && isSocketConnected) {
            socketService.sendMessage(message);
        }
    }

    public void onDestroy() {
        try {
            // The listener is cleared before unbinding so late callbacks stop reaching this
            // controller. socketService is still null if binding has not completed yet. Exceptions
            // are swallowed.
            if (socketService != null) {
                socketService.setMsgListener(null);
            }
            activity.unbindService(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCanReconnect(boolean can) {
        // Before binding completes the call is ignored; onServiceConnected sets reconnect to true
        // anyway.
        if (isBind) {
            socketService.setCanReconnect(can);
        }
    }

    private String decryptMsg(String encryStr) {
        encryStr = encryStr.replaceAll("~", "\\+").replaceAll("\\*", "\\+")
                .replaceAll("-", "\\/").replaceAll("_", "=");
        // The decrypted string is forwarded as returned, including whatever XXTEA gives for bad
        // input.
        String decrypt = XXTEA.decryptBase64StringToString(encryStr, XXTEA.key);
        return decrypt;
    }

    public void setSocketMsgListener(SocketMsgListener listener)
    {
        this.listener=listener;
    }
    public boolean isSocketConnected()
    {
        return isSocketConnected;
    }
}
