/*
 * Shows a reply to a team note. The title, message, optional image and reply text all come from a
 * NoteReplyAttachment, and tapping the bubble opens the attachment's url. Unlike the note
 * broadcast holder, it wires no buttons, and its tap handler never calls super.onItemClick(), so
 * only the url path runs. All values are read from message on each bind or tap.
 */
package com.cyvitec.tiku.im.viewholder;

import android.app.Activity;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.extension.NoteReplyAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * 团笔记回复
 */
public class MsgViewHolderTeamNoteReply extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_note_reply;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView tvKnowledge = findViewById(R.id.tvKnowledge);
        TextView tvContent = findViewById(R.id.tvContent);
        ImageView ivNote = findViewById(R.id.ivNoteImg);
        TextView tvUserReply = findViewById(R.id.tvReplyContent);
        // The divider and message colours are applied on every bind.
        findViewById(R.id.viewLine).setBackgroundColor(ContextCompat.getColor(context, R.color.e5e5e5));
        tvContent.setTextColor(Color.parseColor("#999999"));
        MsgAttachment attachment = message.getAttachment();
        // Any other attachment type leaves the earlier texts, image visibility and reply in place.
        if (attachment != null && attachment instanceof NoteReplyAttachment) {
            NoteReplyAttachment mAttachment = (NoteReplyAttachment) attachment;
            tvKnowledge.setText(mAttachment.title);
            tvContent.setText(mAttachment.msg);
            // An empty or null icon hides the image. ImageLoader.load is called either way, with
            // ic_default_color in both drawable slots.
            if (!TextUtils.isEmpty(mAttachment.icon)) {
                ivNote.setVisibility(View.VISIBLE);
            } else {
                ivNote.setVisibility(View.GONE);
            }
            ImageLoader.load(context, mAttachment.icon, ivNote, R.drawable.ic_default_color, R.drawable
                    .ic_default_color);
            tvUserReply.setText(mAttachment.feed);
        }

    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llImNoteReplyContent);
        // Both branches set 8dp on the left, top and right, and 0 at the bottom.
        if (isReceivedMessage()) {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), 0);
        } else {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), 0);
        }
    }

    public MsgViewHolderTeamNoteReply(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * super.onItemClick() is not called here, so the base tap handling is skipped for this message
     * type. An empty url makes the tap do nothing at all.
     */
    @Override
    protected void onItemClick() {

        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof NoteReplyAttachment) {
            NoteReplyAttachment mAttachment = (NoteReplyAttachment) attachment;
            if (!TextUtils.isEmpty(mAttachment.url)) {
                // The cast needs context to be an Activity.
                PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
            }
        }
    }
}
