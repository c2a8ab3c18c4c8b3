/*
 * Lists classmates who can be invited to a team, showing each one's weekly plan progress and an
 * invite button whose look and clickability follow the classmate's invite flag.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesUserItem;

import java.util.ArrayList;

public class TeamInviteClassmateAdapter extends BaseQuickAdapter<TeamClassesUserItem, BaseViewHolder> {

    public TeamInviteClassmateAdapter() {
        super(R.layout.clas_adapter_invited_classmate_item, new ArrayList<TeamClassesUserItem>());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, TeamClassesUserItem item, int position) {
        if (item == null) {
            return;
        }
        CircleImageView ivImag = helper.getView(R.id.iv_be_img);
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, ivImag);
        helper.setText(R.id.tv_be_name, item.uname);
        // The progress label, the value with a percent sign (for example 60 becomes "60%") and a
        // colour string are passed to UiUtil.getShowText, which builds the styled text.
        helper.setText(R.id.tv_be_content, UiUtil.getShowText("本周学习计划完成进度：",item.progress+"%","#6ed56c"));
        TextView tvInvite = helper.getView(R.id.tv_invite);
        helper.addOnClickListener(R.id.tv_invite);
        // Only 1 counts as already invited. setClickable runs after addOnClickListener, so the
        // value set here is the one the button keeps: an invited row stops accepting taps and any
        // other value makes the button selectable again.
        if(item.isinvite==1) {//1，已邀请，0未邀请
            tvInvite.setSelected(true);
            tvInvite.setText("已邀请");
            tvInvite.setClickable(false);
        }else {
            tvInvite.setSelected(false);
            tvInvite.setText("邀请");
            tvInvite.setClickable(true);
        }
    }


}
