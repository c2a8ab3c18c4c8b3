/*
 * Renders a chat bubble for a CompleteInfoAttachment message. bindContentView pads the container,
 * then fills a text line from msg and a button label from btn. A tap on the item opens the
 * attachment's url through PushRouter. The message, context and isReceivedMessage() come from
 * MsgViewHolderBase, and nothing is kept in fields, so each bind and each click read the
 * attachment again from message.
 */
package com.cyvitec.tiku.im.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.extension.CompleteInfoAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;

/**
 * 完善个人信息
 */
public class MsgViewHolderCompleteInfo extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_complete_infl;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView tvTitle = findViewById(R.id.tvContent);
        TextView tvButton = findViewById(R.id.goNextPage);
        MsgAttachment attachment = message.getAttachment();
        // When the attachment is missing or of another type, both views keep whatever text they
        // already showed.
        if (attachment != null && attachment instanceof CompleteInfoAttachment) {
            CompleteInfoAttachment mAttachment = (CompleteInfoAttachment) attachment;
            tvTitle.setText(mAttachment.msg);
            tvButton.setText(mAttachment.btn);
        }
    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llComInfoContent);

        // Both branches apply the same 8dp padding on every side, so sent and received bubbles are
        // padded alike.
        if (isReceivedMessage()) {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8));
        } else {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8));
        }
    }

    public MsgViewHolderCompleteInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof CompleteInfoAttachment) {
            CompleteInfoAttachment mAttachment = (CompleteInfoAttachment) attachment;
            // When url is null or empty, the tap does nothing beyond super.onItemClick(). context
            // must be an Activity for the cast below to succeed.
            if (!TextUtils.isEmpty(mAttachment.url)) {
                PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
            }
        }
    }
}
