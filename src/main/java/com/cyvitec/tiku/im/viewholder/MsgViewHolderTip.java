/*
 * Shows a tip message's content as plain text in the notification layout and leaves everything
 * else to MsgViewHolderBase.
 */
package com.cyvitec.tiku.im.viewholder;

import android.widget.TextView;

import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;

/**
 * 提醒类消息: the tip's text, with no bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        TextView textView = findViewById(R.id.message_item_notification_label);
        textView.setText(message.getContent());
    }

    @Override
    protected int leftBackground() {
        // Both directions return 0, so incoming and outgoing tips are treated alike.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
