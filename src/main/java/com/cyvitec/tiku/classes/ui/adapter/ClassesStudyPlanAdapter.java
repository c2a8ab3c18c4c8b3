/*
 * Binds each ClassesPlanDetailTask of a study plan to a course row. The row has an optional
 * course-type badge, the course name, a progress bar with a percentage and a status button. The
 * badge depends on both cid and type, and the button styling depends on state. Each state branch
 * sets text, colours, gravity, padding and icon, so a recycled row does not keep the other
 * branch's look.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailTask;

import java.util.ArrayList;

public class ClassesStudyPlanAdapter extends BaseQuickAdapter<ClassesPlanDetailTask, BaseViewHolder> {

    public ClassesStudyPlanAdapter() {
        super(R.layout.clas_recycle_item_study_plan_course, new ArrayList<ClassesPlanDetailTask>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesPlanDetailTask item, int position) {
        if (item == null) {
            return;
        }
        // For cid 1 or 3, type 4 gets the "直播课" badge and type 5 gets the "互动课" badge. Any other
        // type passes false to setGone, which hides the badge.
        if (item.cid == 1 || item.cid == 3) {
            if (item.type == 4) {
                helper.setGone(R.id.tv_course_type, true);
                helper.setBackgroundRes(R.id.tv_course_type, R.drawable.clas_live_course_tv);
                helper.setText(R.id.tv_course_type, "直播课");
            } else if (item.type == 5) {
                helper.setGone(R.id.tv_course_type, true);
                helper.setBackgroundRes(R.id.tv_course_type, R.drawable.clas_interact_course_tv);
                helper.setText(R.id.tv_course_type, "互动课");
            } else {
                helper.setGone(R.id.tv_course_type, false);
            }
        } else if (item.cid == 2) {
            if (item.type == 5) {
                helper.setGone(R.id.tv_course_type, true);
                helper.setBackgroundRes(R.id.tv_course_type, R.drawable.clas_live_course_tv);
                helper.setText(R.id.tv_course_type, "直播课");
            } else if (item.type == 6) {
                helper.setGone(R.id.tv_course_type, true);
                helper.setBackgroundRes(R.id.tv_course_type, R.drawable.clas_interact_course_tv);
                helper.setText(R.id.tv_course_type, "互动课");
            } else {
                helper.setGone(R.id.tv_course_type, false);
            }
        }
        helper.setText(R.id.tv_course_name, item.name);
        // The bar and the percentage are always shown. Progress is set against a max of 100, so a
        // value of 40 fills 40 of 100 and the text reads "40%".
        helper.setGone(R.id.pb_course, true);
        helper.setGone(R.id.tv_course_percent, true);
        helper.setProgress(R.id.pb_course, Integer.valueOf(item.progress), 100);
        helper.setText(R.id.tv_course_percent, item.progress + "%");
        TextView perCent = (TextView) helper.getView(R.id.tv_course_percent);
        UiUtil.setFonntsBebasNeue(mContext, perCent);
        TextView goView = (TextView) helper.getView(R.id.tv_course_status);
        // A task with state 1 shows "已完成" in color_CDD3D7, centred with no padding and no icon,
        // and its percentage in color_7ed321.
        if (item.state == 1) {
            helper.setText(R.id.tv_course_status, "已完成");
            helper.setTextColor(R.id.tv_course_status, mContext.getResources().getColor(R.color.color_CDD3D7));
            goView.setGravity(Gravity.CENTER);
            goView.setPadding(0, 0, 0, 0);
            // Clearing the icon and its padding removes what the other branch adds when this view
            // was last bound to an unfinished task.
            goView.setCompoundDrawables(null, null, null, null);
            goView.setCompoundDrawablePadding(DensityUtil.dp2px(0f));
            helper.setTextColor(R.id.tv_course_percent, mContext.getResources().getColor(R.color.color_7ed321));

        } else {
            // Any other state shows "去学习" in color_1DB4FE with the go-study icon on the left, 12dp
            // left padding, a 6dp icon gap and a color_dedfdf percentage.
            helper.setText(R.id.tv_course_status, "去学习");
            helper.setTextColor(R.id.tv_course_status, mContext.getResources().getColor(R.color.color_1DB4FE));
            goView.setGravity(Gravity.CENTER_VERTICAL);
            goView.setPadding(DensityUtil.dp2px(12f), 0, 0, 0);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.clas_bg_go_study);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first. Without this step the icon has empty bounds and does not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            goView.setCompoundDrawables(drawable, null, null, null);
            goView.setCompoundDrawablePadding(DensityUtil.dp2px(6f));
            helper.setTextColor(R.id.tv_course_percent, mContext.getResources().getColor(R.color.color_dedfdf));
        }
    }
}
