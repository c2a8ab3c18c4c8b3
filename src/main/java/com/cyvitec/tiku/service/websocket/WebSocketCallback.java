/*
 * Receives a WebSocket connection's lifecycle and traffic. Text and binary frames come through two
 * onMessage overloads, and okhttp's Response comes with open and failure.
 */
package com.cyvitec.tiku.service.websocket;

import okhttp3.Response;
import okio.ByteString;

/**
 * A WebSocketConnection's events.
 */
public interface WebSocketCallback {

    void onReconnect();

    void onOpen(Response response);

    void onMessage(String data);

    void onMessage(ByteString bytes);

    void onClosing(int code, String reason);

    void onClosed(int code, String reason);

    void onFailure(Throwable t, Response response);
}
