/*
 * Renders each pending team invitation as a row with avatar, inviter name, message and an accept
 * button, and reports accept taps through the adapter's child-click callback.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedEntity;

import java.util.ArrayList;

public class TeamBeInvitedAdapter extends BaseQuickAdapter<TeamBeInvitedEntity, BaseViewHolder> {

    public TeamBeInvitedAdapter() {
        super(R.layout.clas_adapter_be_invited_item, new ArrayList<TeamBeInvitedEntity>());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TeamBeInvitedEntity item, int position) {
        // A null entry leaves the recycled row with whatever it showed before.
        if (item == null) {
            return;
        }
        CircleImageView ivImag = helper.getView(R.id.iv_be_img);
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, ivImag);
        helper.setText(R.id.tv_be_name, item.uname);
        // Content is written only when it is non-empty; otherwise the content view shows the
        // layout's default text.
        if (!TextUtils.isEmpty(item.content)) {
            helper.setText(R.id.tv_be_content, item.content);
        } else {
            // When there is no content, a fixed invitation prompt is written, so a recycled row
            // never keeps the previous invitation's message.
            helper.setText(R.id.tv_be_content, "邀请你一起完成学习计划");
        }
        // The accept button's taps are reported per row so the caller can act on this invitation's
        // position.
        helper.addOnClickListener(R.id.tv_accept);
    }


}
