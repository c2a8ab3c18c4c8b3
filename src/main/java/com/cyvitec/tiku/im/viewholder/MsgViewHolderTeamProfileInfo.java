/*
 * Renders a team profile bubble with a text line from msg and an optional image from icon, both
 * taken from a TeamProfileInfoAttachment. A tap first runs the base handling, then opens url
 * through PushRouter when it is set. Otherwise, if an icon exists, it opens ImagePreviewActivity
 * on that single image. With neither url nor icon, the tap does nothing more.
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
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.activity.common.ImagePreviewActivity;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.ArrayList;

/**
 * 团队资料
 */
public class MsgViewHolderTeamProfileInfo extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_team_profile_info;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView tvtUserInfo = findViewById(R.id.tvUserInfo);
        ImageView ivImg = findViewById(R.id.ivUserImg);
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof TeamProfileInfoAttachment) {
            TeamProfileInfoAttachment mAttachment = (TeamProfileInfoAttachment) attachment;
            tvtUserInfo.setText(mAttachment.msg);
            // The image is visible only for a non-empty icon, but the load call runs regardless.
            if (!TextUtils.isEmpty(mAttachment.icon)) {
                ivImg.setVisibility(View.VISIBLE);
            } else {
                ivImg.setVisibility(View.GONE);
            }
            ImageLoader.load(context, mAttachment.icon, ivImg, R.drawable.ic_default_color, R.drawable
                    .ic_default_color);
        }
    }

    private void layoutDirection() {
        LinearLayout llContent = findViewById(R.id.llImTeamProfileInfoContent);
        // Both directions get the same 8dp padding on all sides.
        if (isReceivedMessage()) {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px
                    (8));
        } else {
            llContent.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px(8), ScreenUtil.dip2px
                    (8));
        }
    }

    public MsgViewHolderTeamProfileInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        MsgAttachment attachment = message.getAttachment();
        if (attachment != null && attachment instanceof TeamProfileInfoAttachment) {
            TeamProfileInfoAttachment mAttachment = (TeamProfileInfoAttachment) attachment;
            // url takes priority: when both url and icon are set, only the url opens. context must
            // be an Activity for the cast.
            if (!TextUtils.isEmpty(mAttachment.url)) {
                PushRouter.openUrl((Activity) context, mAttachment.url, 3, "");
            } else {
                if (!TextUtils.isEmpty(mAttachment.icon)) {
                    // The preview receives a list holding just the icon, with start index 0
                    // pointing at that only entry.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mAttachment.icon);
                    ImagePreviewActivity.start(context, list, 0);
                }
            }
        }
    }
}
