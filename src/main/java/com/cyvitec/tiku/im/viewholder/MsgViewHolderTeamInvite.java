/*
 * Renders a team-invitation bubble from a TeamInviteAttachment, with text from msg, a button label
 * from btn and an optional icon loaded through ImageLoader. Only the button is wired here. On
 * click, a url matching one fixed literal goes to TeamMessageActivity, and any other non-empty url
 * goes to PushRouter. An empty url falls back to onItemClick(). The item tap itself runs only the
 * base behaviour.
 */
package com.cyvitec.tiku.im.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.cyvitec.neteaseim.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.cyvitec.neteaseim.common.util.sys.ScreenUtil;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.activity.team.TeamMessageActivity;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * 团队邀请
 */
public class MsgViewHolderTeamInvite extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_team_invite;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView tvTitle = findViewById(R.id.tvContent);
        TextView tvButton = findViewById(R.id.goPageActivity);
        ImageView ivContent = findViewById(R.id.ivImg);
        // Every bind replaces the previous listener. The listener reads message when clicked, not
        // when bound, so a recycled holder acts on the message it currently shows.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment != null) {
                    TeamInviteAttachment mAttachment = (TeamInviteAttachment) attachment;
                    if (!TextUtils.isEmpty(mAttachment.url)) {
                        // Only an exact, case-sensitive match of url with this literal goes to
                        // TeamMessageActivity.startFromShuati. Every other non-empty url goes
                        // through PushRouter, which needs context to be an Activity.
                        if (TextUtils.equals("grp_shuatiadd", mAttachment.url)) {// 跳转到IM
                            TeamMessageActivity.startFromShuati(context);
                        } else {
                            PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
                        }
                    } else {
                        // With no url, the button behaves like a tap on the bubble, which here
                        // just runs super.onItemClick().
                        onItemClick();
                    }
                }
            }
        });
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof TeamInviteAttachment) {
            TeamInviteAttachment mAttachment = (TeamInviteAttachment) attachment;
            tvTitle.setText(mAttachment.msg);
            tvButton.setText(mAttachment.btn);
            // The icon view is hidden when icon is null or empty. ImageLoader.load is still called
            // with the same value, with ic_default_color passed in both drawable slots.
            if (!TextUtils.isEmpty(mAttachment.icon)) {
                ivContent.setVisibility(View.VISIBLE);
            } else {
                ivContent.setVisibility(View.GONE);
            }
            ImageLoader.load(context, mAttachment.icon, ivContent, R.drawable.ic_default_color, R.drawable
                    .ic_default_color);
        }
    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llTeamInviteContent);
        // Both directions get the same 8dp padding.
        if (isReceivedMessage()) {// 对方消息
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8));
        } else {// 自己消息
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8));
        }
    }

    public MsgViewHolderTeamInvite(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Adds nothing to the base tap handling; the button listener in bindContentView is what opens
     * url.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
    }
}
