/*
 * Keeps one OkHttp WebSocket open to the IM address stored in settings, and hands the service
 * instance to a bound client through a Binder. The client sets a token and a listener, then calls
 * connectSocket, which builds the client once through init. OkHttp calls the listener on its own
 * threads. Text frames are posted to a Handler as message 111 and passed on to the
 * SocketMsgListener. Abnormal closes and failures post message 112 ten seconds later to reconnect.
 * canReconnect gates that loop and is cleared on unbind, on a 400 or 404 response, or by
 * setCanReconnect(false).
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.dns.OkHttpDns;
import com.garrora.qingke.sdklib.som.util.sys.SystemUtil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class RnLiveSocketService extends Service {
    private OkHttpClient client;
    private WebSocket mWebSocket;
    /**
     * Holds a template with four %s slots after onCreate, and the filled-in address after init
     * formats this field in place.
     */
    String url = "";
    /**
     * Set through setToken; init logs and returns when it is empty, leaving client null so
     * connectSocket stops without connecting.
     */
    String token;
    private Request request;
    /**
     * May be null; every use checks it first.
     */
    private SocketMsgListener msgListener;
    private SocketBinder binder = new SocketBinder();
    /**
     * Gates both the scheduling of message 112 and the handler's reconnect branch; starts true.
     */
    private boolean canReconnect = true;

    /**
     * onBind returns this, so a client in the same process can cast the IBinder and call the
     * service directly.
     */
    public class SocketBinder extends Binder {
        public RnLiveSocketService getService() {
            return RnLiveSocketService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The four placeholders are filled in order by init with the token, device UUID, platform
        // and device model.
        url = SettingPrefHelper.getInstance().getIm() + "?_token=%s&_imei=%s&_plat=%s&_device=%s";
    }

    /**
     * Removing any pending 112 first keeps at most one reconnect queued, so repeated closes or
     * failures restart the ten-second delay instead of stacking attempts.
     */
    private void sendReconnectMessage() {
        if (canReconnect) {
            handler.removeMessages(112);
            handler.sendEmptyMessageDelayed(112, 10 * 1000);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("onUnbind");
        // Pending deliveries and reconnects are dropped and canReconnect is cleared before the
        // close, so no queued or later 112 can reopen the socket after the client unbinds.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        canReconnect = false;
        closeSocket();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        closeSocket();
        if (client != null) {
            // Shutting down the dispatcher's executor releases OkHttp's worker threads, and
            // nulling client makes a later connect build a new one.
            client.dispatcher().executorService().shutdown();
            client = null;
        }
    }

    private void closeSocket() {
        if (mWebSocket != null) {
            try {
                // Code 1000 is a normal closure, for which onClosed schedules no reconnect.
                mWebSocket.close(1000, "onDestroy");
                mWebSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 111 carries a text frame from onMessage; null or empty text is dropped before
            // reaching the listener.
            if (msg.what == 111) {
                String message = (String) msg.obj;
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                if (msgListener != null) {
                    msgListener.onReceiveMessage(message);
                }
            } else if (msg.what == 112) {
                // 112 only connects while reconnecting is still allowed and no socket is current,
                // so a socket opened in the meantime is not replaced.
                handler.removeMessages(112);
                if (canReconnect && mWebSocket == null) {
                    connectSocket();
                }
            }
        }
    };

    private void init() {
        String uid = SettingPrefHelper.getInstance().getDeiveUUid();
        String deviceInfo = SystemUtil.getSystemModel();
        if (TextUtils.isEmpty(token)) {
            Logger.e("IM获取Token失败");
            return;
        }
        // Example: with token t1, UUID u1 and model M, the query becomes
        // ?_token=t1&_imei=u1&_plat=2&_device=M.
        url = String.format(url, token, uid, "2", deviceInfo);
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.pingInterval(45, TimeUnit.SECONDS); //设置PING帧发送间隔
            builder.dns(new OkHttpDns(ApplicationContextProvider.getApplicationContext()));
            // A null factory means the TLS context could not be set up, and OkHttp's default
            // socket factory is kept.
            if (createSSLSocketFactory() != null) {
                builder.sslSocketFactory(createSSLSocketFactory());
            }
            client = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("OKHttpClient初始化异常");
        }
        // The request is built even if client creation threw; connectSocket then stops at its
        // null-client check.
        request = new Request.Builder().url(url).build();
    }

    /**
     * 创建使用系统默认证书校验的SSLSocketFactory
     */
    private SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            MyTrustManager myTrustManager = new MyTrustManager();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{myTrustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Each server chain check looks up the first X509TrustManager of the default
     * TrustManagerFactory and delegates to it. If none can be obtained, a CertificateException is
     * thrown, which fails the handshake.
     */
    public class MyTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String s)
                throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        // 系统默认的证书校验器
        private X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trust store.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }
    }

    /**
     * Must be called before the first connectSocket, because only init reads the token, and init
     * runs only while client is null.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Closes any current socket, builds the client on first use, then starts an asynchronous
     * connect. mWebSocket is set when the connect starts, and OkHttp queues sends until it opens.
     */
    public void connectSocket() {
        // The old socket is closed with 1000, so its onClosed schedules no reconnect. Its later
        // callbacks are ignored once mWebSocket points at the new socket.
        if (mWebSocket != null) {
            try {
                mWebSocket.close(1000, "reset Connect ");
                mWebSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (client == null) {
            init();
        }
        if (client == null) {
            return;
        }
        // The returned socket is kept so a pending connect can still be closed.
        mWebSocket = client.newWebSocket(request, socketListener);
        Logger.e("connectSocket--" + request.url().host());
    }

    /**
     * The text is dropped when there is no current socket, and the boolean result of OkHttp's send
     * is not checked.
     */
    public void sendMessage(String message) {
        if (mWebSocket != null) {
            mWebSocket.send(message);
        }
    }

    /**
     * onOpen, onClosed and onFailure ignore callbacks from any socket other than the current one,
     * so a replaced connection cannot notify the listener or reconnect.
     */
    WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            if (webSocket != mWebSocket) {
                return;
            }
            if (msgListener != null) {
                msgListener.onSockedConnected();
            }
            Logger.e("onOpen");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // Only checks that some socket is current, not that it is this one.
            if (mWebSocket == null) {
                return;
            }
            // Posting through the handler moves listener delivery off OkHttp's reader thread onto
            // the handler's looper.
            Message msg = handler.obtainMessage(111);
            msg.obj = text;
            msg.sendToTarget();
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // When mWebSocket is already null, the callback still runs on and notifies a
            // disconnect.
            if (mWebSocket != null && webSocket != mWebSocket) {
                return;
            }
            mWebSocket = null;
            if (msgListener != null) {
                msgListener.onSockedDisconnected();
            }
            // Any code other than 1000 schedules a reconnect. For example, 1001 retries, while a
            // normal close does not.
            if (code != 1000) {
                sendReconnectMessage();
            }
            Logger.e("onClosed---code--" + code + "--reason-" + reason);

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            if (mWebSocket != null && webSocket != mWebSocket) {
                return;
            }
            try {
                mWebSocket.close(1000, "Error Close");
                mWebSocket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msgListener != null) {
                msgListener.onSockedDisconnected();
            }
            Logger.e("onFailure---" + t.getMessage());
            if (response != null) {
                Logger.e("response--" + "code=" + response.code() + " message=" + response.message());
                if (msgListener != null) {
                    msgListener.onError(response.code(), response.message());
                }
                int code = response.code();
                // A 400 or 404 on the upgrade stops reconnecting until setCanReconnect(true) is
                // called. Other codes, such as 500, and failures with no response retry after ten
                // seconds.
                if (code == 404 || code == 400) {
                    canReconnect = false;
                } else {
                    sendReconnectMessage();
                }
            } else {
                sendReconnectMessage();
            }
        }
    };

    public void setMsgListener(SocketMsgListener msgListener) {
        this.msgListener = msgListener;
    }

    /**
     * Disabling closes the current socket with 1000, so no reconnect follows, and the handler's
     * 112 branch also checks the flag. Enabling does not connect by itself.
     */
    public void setCanReconnect(boolean canReconnect) {
        this.canReconnect = canReconnect;
        if (!canReconnect) {
            if (mWebSocket != null) {
                mWebSocket.close(1000, "Service Close");
                mWebSocket = null;
            }
        }
    }
}
