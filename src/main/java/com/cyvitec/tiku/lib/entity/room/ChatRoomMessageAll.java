/*
 * Room message that can carry a sender extension. The getter returns whatever setExtenstion last
 * stored, and null before any call.
 */
package com.cyvitec.tiku.lib.entity.room;

public class ChatRoomMessageAll extends RoomMsgImpl implements ChatRoomMessage {

    ChatRoomMsgExtenstion extenstion;

    public ChatRoomMsgExtenstion getChatRoomMsgExtenstion() {
        return extenstion;
    }

    public void setExtenstion(ChatRoomMsgExtenstion extenstion) {
        this.extenstion = extenstion;
    }
}
