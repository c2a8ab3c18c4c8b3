package com.cyvitec.tiku.im.session;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;

/**
 * 聊天室事件监听器（对于开发者组件内部发生的事件，通知到上层，开发者可以定制后续动作）
 */
public interface SessionChatRoomEventListener {

    /**
     * 点击头像
     * @param context
     * @param message
     */
    void onAvatarClicked(Context context, ChatRoomMessage message);
}
