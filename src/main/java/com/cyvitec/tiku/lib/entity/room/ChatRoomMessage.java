/*
 * Room message that also exposes a sender extension holding an avatar, a nickname and an extra
 * sender map.
 */
package com.cyvitec.tiku.lib.entity.room;

public interface ChatRoomMessage extends RoomMsg {

    ChatRoomMsgExtenstion getChatRoomMsgExtenstion();
}
