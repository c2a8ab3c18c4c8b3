/*
 * Binds each ClassesTeamItem of a study-plan team to one clas_adapter_classes_plan_invite row, and
 * item.type decides whether the row is a member or an add-member placeholder. Member rows show the
 * avatar, the name, the progress and a remind button whose label and state follow item.isremind.
 * The avatar and the remind button are registered as child click targets, so the hosting screen
 * can tell which one was tapped and act on it.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;

import java.util.ArrayList;

public class ClassesPlanInviteAdapter extends BaseQuickAdapter<ClassesTeamItem, BaseViewHolder> {


    public ClassesPlanInviteAdapter() {
        super(R.layout.clas_adapter_classes_plan_invite, new ArrayList<ClassesTeamItem>());
    }

    @Override
    protected void convert(BaseViewHolder helper,  ClassesTeamItem item, int position) {
        // A null item leaves the row's views untouched.
        if (item == null) {
            return;
        }
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_invite_avatar);
        helper.addOnClickListener(R.id.iv_invite_avatar);
        TextView inviteName = (TextView) helper.getView(R.id.tv_invite_name);
        TextView inviteProgress = (TextView) helper.getView(R.id.tv_invite_progress);
        TextView remindIt = (TextView) helper.getView(R.id.tv_remind_it);
        helper.addOnClickListener(R.id.tv_remind_it);
        // Only type 1 is a member. Any other value becomes the placeholder: name and progress turn
        // INVISIBLE so the row keeps its size, the remind button is GONE, and the avatar shows the
        // add icon.
        if (item.type == 1) {
            GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, avatar);
            inviteName.setText(item.uname);
            inviteName.setVisibility(View.VISIBLE);
            inviteProgress.setVisibility(View.VISIBLE);
            // A reminded member gets a selected, disabled button labelled "已提醒".
            if (item.isremind == 1) {
                remindIt.setText("已提醒");
                remindIt.setSelected(true);
                remindIt.setEnabled(false);
            } else {
                remindIt.setText("提醒TA");
                remindIt.setSelected(false);
                remindIt.setEnabled(true);
            }
            // A value of 45 shows "进度  45 %", and a value of 100 or more shows "已完成".
            if (item.progress >= 100) {
                inviteProgress.setText("已完成");
            } else {
                inviteProgress.setText("进度  " + item.progress + " %");
            }
            // The cached current uid is compared with item.uid as a string, so the signed-in
            // user's own row and any finished member get no remind button.
            if (TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), String.valueOf(item.uid))||item.progress>=100) {
                remindIt.setVisibility(View.GONE);
            } else {
                remindIt.setVisibility(View.VISIBLE);
            }
        } else {
            inviteName.setVisibility(View.INVISIBLE);
            inviteProgress.setVisibility(View.INVISIBLE);
            remindIt.setVisibility(View.GONE);
            avatar.setImageResource(R.drawable.clas_plan_team_add);
        }
    }
}
