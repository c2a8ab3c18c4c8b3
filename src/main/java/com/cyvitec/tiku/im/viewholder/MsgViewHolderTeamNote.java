/*
 * Shows a team note broadcast: a title, a message line, an optional image and two action buttons,
 * all taken from a NoteAttachment. Each button opens its own link field through PushRouter, btn1
 * for tvPrise and btn2 for tvComment. When that link is empty, the button falls back to
 * onItemClick(), which opens the attachment's url. So a button with no link acts like a tap on the
 * bubble, and a bubble with no url does nothing after the base handling. The button labels come
 * from btn1txt and btn2txt.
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
import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * 团笔记广播
 */
public class MsgViewHolderTeamNote extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_note_detail;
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
        TextView tvPrise = findViewById(R.id.tvPrise);
        TextView tvComment = findViewById(R.id.tvComment);
        // The divider and message colours are set on every bind, so they hold whatever state a
        // recycled view was left in.
        findViewById(R.id.viewLine).setBackgroundColor(ContextCompat.getColor(context, R.color.e5e5e5));
        tvContent.setTextColor(Color.parseColor("#999999"));
        // Each bind replaces this listener, and it reads message only when clicked.
        tvPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof NoteAttachment) {
                    NoteAttachment mAttachment = (NoteAttachment) attachment;
                    if (!TextUtils.isEmpty(mAttachment.btn1)) {
                        // context is cast to Activity here and in every other PushRouter call, so
                        // this holder must be bound with an Activity context.
                        PushRouter.openUrl((Activity) context, mAttachment.btn1, 3, "");
                    } else {
                        // An empty btn1 routes to onItemClick(), so the tap follows url instead.
                        // If url is also empty, nothing more happens.
                        onItemClick();
                    }
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null && attachment instanceof NoteAttachment) {
                    NoteAttachment mAttachment = (NoteAttachment) attachment;
                    if (!TextUtils.isEmpty(mAttachment.btn2)) {
                        PushRouter.openUrl((Activity) context, mAttachment.btn2, 3, "");
                    } else {
                        // Same fallback as the first button, keyed on btn2.
                        onItemClick();
                    }
                }
            }
        });
        MsgAttachment attachment = message.getAttachment();
        // When the attachment is missing or of another type, the texts, image and button labels
        // are all left as they were.
        if (attachment != null && attachment instanceof NoteAttachment) {
            NoteAttachment mAttachment = (NoteAttachment) attachment;
            tvKnowledge.setText(mAttachment.title);
            tvContent.setText(mAttachment.msg);
            // Visibility follows whether icon is empty, but the load call still runs in both
            // cases.
            if (!TextUtils.isEmpty(mAttachment.icon)) {
                ivNote.setVisibility(View.VISIBLE);
            } else {
                ivNote.setVisibility(View.GONE);
            }
            ImageLoader.load(context, mAttachment.icon, ivNote, R.drawable.ic_default_color, R.drawable
                    .ic_default_color);
            tvPrise.setText(mAttachment.btn1txt);
            tvComment.setText(mAttachment.btn2txt);
        }
    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llImNoteContent);
        if (isReceivedMessage()) {
            // Bottom padding is 0 while the other three sides get 8dp, and both directions use the
            // same values.
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), 0);
        } else {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), 0);
        }
    }

    public MsgViewHolderTeamNote(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof NoteAttachment) {
            NoteAttachment mAttachment = (NoteAttachment) attachment;
            // super.onItemClick() has already run before this check, so an empty url leaves only
            // the base behaviour.
            if (!TextUtils.isEmpty(mAttachment.url)) {
                PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
            }
        }
    }
}
