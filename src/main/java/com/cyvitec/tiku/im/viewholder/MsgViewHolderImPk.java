/*
 * Shows a PK invitation bubble for an ImPkAttachment. bindContentView picks a left or right
 * background and a text colour from the message direction, then shows the attachment's content. A
 * tap starts PkActivity in the same session, but only when the attachment's courseId, read at
 * click time, parses as an int. The direction, message and context all come from
 * MsgViewHolderBase.
 */
package com.cyvitec.tiku.im.viewholder;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.extension.ImPkAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.PkActivity;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;

/**
 * IM Pk
 */
public class MsgViewHolderImPk extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_im_pk;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView tvContent = findViewById(R.id.tvPkContent);
        // Received bubbles get black text and sent ones get white text. This pairs with the left
        // or right background that layoutDirection has just applied.
        tvContent.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImPkAttachment) {
            ImPkAttachment mAttachment = (ImPkAttachment) attachment;
            tvContent.setText(mAttachment.content);
        }
    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llImPkContent);
        // Received messages get the left selector and sent ones get the right. The padding is 8dp
        // on each side either way.
        if (isReceivedMessage()) {
            llContent.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8));
        } else {
            llContent.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px
                    (8));
        }
    }

    public MsgViewHolderImPk(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // super.onItemClick() has already run at this point, whether or not a PK starts.
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof ImPkAttachment) {
            ImPkAttachment mAttachment = (ImPkAttachment) attachment;
            // Starts a friend-type PK in this message's session. courseId must be a decimal
            // integer string; anything else is ignored and no PK is started.
            int courseId;
            try {
                // Integer.parseInt also throws NumberFormatException for null and for values
                // outside int range, such as "2147483648", so those cases return silently as well.
                courseId = Integer.parseInt(mAttachment.courseId);
            } catch (NumberFormatException e) {
                return;
            }
            PkActivity.start(context, "-1", message.getSessionId(), courseId, PkType.TYPE_FRIEND);
        }
    }
}
