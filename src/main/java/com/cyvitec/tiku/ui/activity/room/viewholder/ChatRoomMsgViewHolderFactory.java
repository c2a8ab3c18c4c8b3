/*
 * Picks the holder class for a chat room message: a text message gets the text holder and any
 * other type the unknown one. getAllViewHolders lists both classes.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.RoomTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder class of each chat room message type: texts, and any other message as unknown.
 */
public class ChatRoomMsgViewHolderFactory {

    /**
     * Filled once by the static block and returned as is, so a caller that edits the list changes
     * it for every later caller.
     */
    private static final List<Class<? extends ChatRoomMsgViewHolderBase>> viewHolders = new ArrayList<>();

    static {
        viewHolders.add(ChatRoomMsgViewHolderText.class);
        viewHolders.add(ChatRoomMsgViewHolderUnknown.class);
    }

    public static Class<? extends ChatRoomMsgViewHolderBase> getViewHolderByType(ChatRoomMessage message) {
        if (message.getMsgType() == RoomTypeEnum.text) {
            return ChatRoomMsgViewHolderText.class;
        }
        return ChatRoomMsgViewHolderUnknown.class;
    }

    public static List<Class<? extends ChatRoomMsgViewHolderBase>> getAllViewHolders() {
        return viewHolders;
    }
}
