package com.cyvitec.tiku.service.websocket;

import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;

/**
 * The PK socket's events, as WebSocketService hands them to a PK screen.
 */
public interface SocketListener {

    void onConnected();

    // a chat room message arrived (handed on by ChatRoomMsgHelper)
    void onChatMessage();

    void onPkFind(MsgPkFind find);

    void onPkCancel(MsgPkCancel cancel);

    void onPkStart(MsgPkStart start);

    void onPkSub(MsgPkSub sub);

    void onPkStop(MsgPkStop stop);
}
