package com.cyvitec.tiku.service.websocket;

import com.cyvitec.tiku.lib.entity.msg.WsMessage;

/**
 * What a bound WebSocketService offers a PK screen: its listener, and sending a message.
 */
public interface WsSender {

    void setSocketListener(SocketListener socketListener);

    boolean sendMessage(WsMessage message);
}
