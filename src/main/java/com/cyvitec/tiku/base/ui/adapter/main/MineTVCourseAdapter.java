/*
 * Binds a two-type list: the user's TV courses and an update notice, with a phone or tablet layout
 * for course rows. A course row shows the title, the lecturer, the last-studied section and a
 * learned/total count. Its state button changes from a blue prompt to a grey completed label once
 * the learned count reaches the total. Dispatch reads the item's own itemType field, and no child
 * clicks are registered.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.mine.MineTVCourseEntity;

import java.util.ArrayList;

public class MineTVCourseAdapter extends BaseMultiItemQuickAdapter<MineTVCourseEntity, BaseViewHolder> {
    public static final int TYPE_MINE_COURSE = 1;
    public static final int TYPE_UPDATE = 2;

    public MineTVCourseAdapter(boolean isTablet) {
        super(new ArrayList<>());
        addItemType(TYPE_MINE_COURSE, isTablet ? R.layout.item_mine_tv_course_tablet : R.layout.item_mine_tv_course);
        addItemType(TYPE_UPDATE, R.layout.item_main_home_update);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTVCourseEntity item, int position) {
        if (item == null) {
            return;
        }
        // Dispatches on the item's itemType field rather than on the holder's view type.
        switch (item.itemType) {
            case TYPE_MINE_COURSE:
                helper.setText(R.id.tvTitle, item.name);
                helper.setText(R.id.tvTeacherName, TextUtils.concat("主讲老师：", item.lecturer));
                ImageView ivAvatar = helper.getView(R.id.ivAvatar);
                TextView tvTeacherName = helper.getView(R.id.tvTeacherName);
                TextView tvUpdateProcess = helper.getView(R.id.tvStudyProcess);
                tvTeacherName.setVisibility(TextUtils.isEmpty(item.lecturer) ? View.GONE : View.VISIBLE);
                ivAvatar.setVisibility(TextUtils.isEmpty(item.lecturer) ? View.GONE : View.VISIBLE);
                helper.setGone(R.id.line, !TextUtils.isEmpty(item.lecturer));
                tvUpdateProcess.setVisibility(TextUtils.isEmpty(item.sname) ? View.GONE : View.VISIBLE);
                tvUpdateProcess.setText("已学到:" + item.sname);
                // Rows without a lecturer get a 30dp bottom padding; with a lecturer, the bottom
                // shrinks to 20dp. Left, top and right stay at 15, 30 and 15dp.
                if (TextUtils.isEmpty(item.lecturer)) {
                    helper.itemView.setPadding(DeviceUtil.dip2px(mContext, 15), DeviceUtil.dip2px(mContext, 30), DeviceUtil.dip2px(mContext, 15), DeviceUtil.dip2px(mContext, 30));
                } else {
                    helper.itemView.setPadding(DeviceUtil.dip2px(mContext, 15), DeviceUtil.dip2px(mContext, 30), DeviceUtil.dip2px(mContext, 15), DeviceUtil.dip2px(mContext, 20));
                }
                // This check on tpic runs after the lecturer-based one above, so it decides the
                // avatar's final visibility: the avatar shows whenever tpic is non-empty.
                ivAvatar.setVisibility(TextUtils.isEmpty(item.tpic) ? View.GONE : View.VISIBLE);
                GlideUtils.loadImageView(mContext, item.tpic, ivAvatar, R.drawable.avatar_t_default);
                helper.setText(R.id.tvLearnProgress, TextUtils.concat(item.lnum, "/", item.snum));
                TextView tvState = helper.getView(R.id.tvState);
                // lnum and snum must hold integer strings and are compared as numbers. lnum "3"
                // with snum "5" gives the blue prompt. "5" with "5", or a learned count above the
                // total, gives the grey completed state.
                if (Integer.parseInt(item.lnum) < Integer.parseInt(item.snum)) {
                    tvState.setBackground(mContext.getResources().getDrawable(R.drawable.round_1db4ff_r15));
                    tvState.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvState.setText("去完成");
                } else {
                    tvState.setBackground(mContext.getResources().getDrawable(R.drawable.round_f4f4f4_r15));
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_abb5bc));
                    tvState.setText("已完成");
                }
                break;
            case TYPE_UPDATE:
                TextView tvNotice = (TextView) helper.getView(R.id.tvNotice);
                // umsg is shown as is, not formatted through a string resource.
                tvNotice.setText(item.umsg);
                tvNotice.setVisibility(TextUtils.isEmpty(item.umsg) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
