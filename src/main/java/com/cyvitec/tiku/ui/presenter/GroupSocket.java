/*
 * Holds the one web socket of the process used for group quizzes, opened through
 * TeamScoreApi.openSocket. OkHttp's callbacks are posted to the main thread. There each message is
 * split into its type and its data's JSON and given to every registered listener; open and close
 * events reach the listeners the same way. connect replaces any earlier socket, and close events
 * from a replaced socket are ignored, so a stale socket cannot clear the current one.
 */
package com.cyvitec.tiku.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.cyvitec.tiku.lib.entity.room.MessageWrap;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The one connection of a group quiz, shared by the group chat and the question screens. Messages
 * go both ways as {"type": "Group_Add", "data": {...}}; each received one is handed, on the main
 * thread, to every listener with its type and its data's JSON.
 */
public class GroupSocket {

    public interface Listener {
        void onOpen();

        void onMessage(String type, String data);

        void onClosed(boolean failed);
    }

    private static final GroupSocket INSTANCE = new GroupSocket();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private WebSocket webSocket;

    public static GroupSocket getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // A listener added twice is kept once, so it gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * This is true from connect until close() runs or a close or failure event is handled. It
     * means a socket exists, not that the socket has finished opening.
     */
    public boolean isConnected() {
        return webSocket != null;
    }

    public void connect(com.cyvitec.tiku.api.TeamScoreApi api, String address) {
        // Closing first means at most one socket is held; the old socket's later close event is
        // then dropped by closed().
        close();
        webSocket = api.openSocket(address, new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket socket, Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners are iterated over a copy, so a listener can add or remove
                        // listeners from inside its callback; the other loops below do the same.
                        for (Listener listener : new ArrayList<>(listeners)) {
                            listener.onOpen();
                        }
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                // Parsing happens on OkHttp's thread before posting; text that is not a JSON
                // object throws here.
                final JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Missing fields become "" and "{}". For example,
                        // {"type":"Group_Sub","data":{"n":1}} gives type Group_Sub and data
                        // {"n":1}, while {"data":{}} gives type "".
                        String type = json.has("type") ? json.get("type").getAsString() : "";
                        String data = json.has("data") ? json.get("data").toString() : "{}";
                        for (Listener listener : new ArrayList<>(listeners)) {
                            listener.onMessage(type, data);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket, false);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                closed(socket, true);
            }
        });
    }

    private void closed(final WebSocket socket, final boolean failed) {
        post(new Runnable() {
            @Override
            public void run() {
                // A close event from a socket that is no longer current is dropped: socket A after
                // connect opened B, or any socket after close() cleared the field. So listeners
                // only hear about the current socket ending, and a deliberate close() tells them
                // nothing.
                if (socket != webSocket) {
                    return;
                }
                webSocket = null;
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onClosed(failed);
                }
            }
        });
    }

    /**
     * False when there is no connection to send on.
     */
    public boolean send(String type, Object data) {
        if (webSocket == null) {
            return false;
        }
        MessageWrap<Object> wrap = new MessageWrap<>();
        wrap.type = type;
        wrap.data = data;
        // OkHttp's send returns false when the socket is closing or its outgoing buffer is full.
        return webSocket.send(JsonUtil.toJson(wrap));
    }

    public void close() {
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Clearing the field right away makes send
            // return false from now on.
            webSocket.close(1000, "leave");
            webSocket = null;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
