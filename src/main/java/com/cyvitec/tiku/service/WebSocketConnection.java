/*
 * Holds one OkHttp WebSocket for a fixed request. startConnect opens a socket and forwards each
 * listener event to the current callback, and stopConnect closes it and cancels any pending retry.
 * reconnect schedules startConnect on the main thread after a delay, unless stopConnect runs
 * first. Failure and close events only reach the callback; any retry happens when reconnect is
 * called.
 */
package com.cyvitec.tiku.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvitec.tiku.service.websocket.WebSocketCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One websocket to wsUrl over OkHttp; its events go to the callback. reconnect() tries again a
 * few seconds later.
 */
public class WebSocketConnection {

    /**
     * Three seconds between a reconnect call and the new connection attempt.
     */
    private static final long RECONNECT_DELAY_MS = 3000;

    private final OkHttpClient client;
    private final Request request;
    /**
     * Bound to the main looper, so delayed reconnects run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocketCallback callback;
    private WebSocket webSocket;
    /**
     * Set by stopConnect and cleared by startConnect; a pending reconnect reads it to decide
     * whether to run.
     */
    private boolean stopped;

    private WebSocketConnection(Builder builder) {
        this.client = builder.client;
        // An explicit request takes precedence over wsUrl; without either, building the request
        // fails.
        this.request = builder.request != null ? builder.request : new Request.Builder().url(builder.wsUrl).build();
    }

    public void setCallback(WebSocketCallback callback) {
        this.callback = callback;
    }

    public synchronized void startConnect() {
        stopped = false;
        // The callback field is read at each event, so a callback set after startConnect still
        // receives later events.
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (callback != null) {
                    callback.onOpen(response);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (callback != null) {
                    callback.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                if (callback != null) {
                    callback.onMessage(bytes);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                if (callback != null) {
                    callback.onClosing(code, reason);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (callback != null) {
                    callback.onClosed(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (callback != null) {
                    callback.onFailure(t, response);
                }
            }
        });
    }

    public synchronized void stopConnect() {
        stopped = true;
        // Drops any queued reconnect so a stopped connection is not reopened.
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            webSocket.close(1000, "stop");
            webSocket = null;
        }
    }

    public void reconnect() {
        // Earlier pending retries are removed, so repeated calls result in a single attempt after
        // the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A stopConnect during the delay sets stopped, and the retry is skipped.
                if (!stopped) {
                    if (callback != null) {
                        callback.onReconnect();
                    }
                    startConnect();
                }
            }
        }, RECONNECT_DELAY_MS);
    }

    /**
     * False when not connected or the message could not be queued.
     */
    public synchronized boolean sendMessage(String content) {
        // OkHttp's send also returns false when the socket is closing or its outgoing queue is
        // full.
        return webSocket != null && webSocket.send(content);
    }

    public static class Builder {
        private OkHttpClient client;
        private Request request;
        private String wsUrl;

        /**
         * The context is not stored or used.
         */
        public Builder(Context context) {
        }

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder request(Request request) {
            this.request = request;
            return this;
        }

        public Builder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WebSocketConnection build() {
            // Without a client given, build uses a new default OkHttpClient.
            if (client == null) {
                client = new OkHttpClient();
            }
            return new WebSocketConnection(this);
        }
    }
}
