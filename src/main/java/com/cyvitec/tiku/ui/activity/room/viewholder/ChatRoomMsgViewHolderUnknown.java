/*
 * Placeholder holder for unsupported messages: it shows a head image and the
 * nim_message_item_unknown layout without binding any message data.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import android.view.View;

import com.cyvitec.tiku.R;

/**
 * 未知消息 ViewHolder
 */

public class ChatRoomMsgViewHolderUnknown extends ChatRoomMsgViewHolderBase {
    public ChatRoomMsgViewHolderUnknown(View view) {
        super(view);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {

    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }
}
