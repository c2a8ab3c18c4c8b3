/*
 * Renders a chat-room text message inside a bubble with a head image. bindContentView pads the
 * text body according to whether the message was received and sets black text. It then passes the
 * display text through MoonUtil into the view, and wires taps to onItemClick and long presses to
 * the inherited long-click listener.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.emoji.MoonUtil;
import com.cyvitec.tiku.R;

public class ChatRoomMsgViewHolderText extends ChatRoomMsgViewHolderBase {

    public ChatRoomMsgViewHolderText(View view) {
        super(view);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_chatroom_msg_item_text;
    }

    private void layoutDirection() {
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        // Received messages get 15 dp on the left and 10 dp on the right, sent ones the mirror
        // image, with 8 dp above and below in both cases.
        if (isReceivedMessage()) {
            textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        textView.setTextColor(Color.BLACK);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomMsgViewHolderText.this.onItemClick();
            }
        });
        final String displayText = getDisplayText();
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textView, displayText, ImageSpan.ALIGN_BOTTOM);
        // Lets clickable spans in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(longClickListener);
    }

    protected String getDisplayText() {
        // Falls back to getUname() when the message text is null or empty.
        return TextUtils.isEmpty(message.getMsg()) ? message.getUname() : message.getMsg();
    }

    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }
}
