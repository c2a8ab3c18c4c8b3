/*
 * Shows a team answer announcement: a title and a button label from a TeamQuestionAttachment, plus
 * a ranking panel built row by row from its list. Each rank row is inflated from its own layout
 * and shows a 1-based position with the name, a score and a time. The button opens url through
 * PushRouter, or falls back to onItemClick() when url is empty. This holder does not override
 * onItemClick, so that fallback is the base behaviour. Unlike the other holders, it sets no
 * padding or direction-based styling.
 */
package com.cyvitec.tiku.im.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.session.extension.TeamQuestionAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;

/**
 * 团队 团答 公告
 */
public class MsgViewHolderTeamQuestion extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_team_question;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        LinearLayout linRankPanel = findViewById(R.id.linRankPanel);
        TextView tvButton = findViewById(R.id.tvSeeDetail);
        // Each bind replaces this listener, and it reads message only when clicked.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    TeamQuestionAttachment mAttachment = (TeamQuestionAttachment) attachment;
                    if (!TextUtils.isEmpty(mAttachment.url)) {
                        PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
                    } else {
                        // With no url, the button acts like a tap on the bubble.
                        onItemClick();
                    }
                }
            }
        });
        MsgAttachment attachment = message.getAttachment();
        // Other attachment types leave the title, label and rank rows from any earlier bind
        // untouched.
        if (attachment != null && attachment instanceof TeamQuestionAttachment) {
            TeamQuestionAttachment mAttachment = (TeamQuestionAttachment) attachment;
            tvTitle.setText(mAttachment.msg);
            tvButton.setText(mAttachment.btn);
            // removeAllViews comes first so a recycled holder keeps none of the previous message's
            // rows; rows are rebuilt only when the list has entries.
            linRankPanel.removeAllViews();
            if (mAttachment.list != null && mAttachment.list.size() > 0) {
                for (int i = 0; i < mAttachment.list.size(); i++) {
                    // With a null parent, the row's root layout attributes are not applied as
                    // LayoutParams. addView below gives the row the panel's default params
                    // instead.
                    View convertView = LayoutInflater.from(context).inflate(R.layout
                            .nim_message_item_team_question_rank, null);
                    TextView tvName = convertView.findViewById(R.id.tvName);
                    TextView tvScore = convertView.findViewById(R.id.tvScore);
                    TextView tvTime = convertView.findViewById(R.id.tvTime);
                    TeamQuestionAttachment.GroupQuestionRank rank = mAttachment.list.get(i);
                    // i + 1 is added as ints before the string is joined, so the first entry reads
                    // "1." followed by uname; i = 9 gives "10.".
                    tvName.setText(i + 1 + "." + rank.uname);
                    // scores and times are appended after fixed prefixes, with no unit or
                    // formatting added.
                    tvScore.setText("成绩" + rank.scores);
                    tvTime.setText("用时" + rank.times);
                    linRankPanel.addView(convertView);
                }
            }
        }
    }
}
