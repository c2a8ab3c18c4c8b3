/*
 * Binds today's plan items to rows with a title, a percent progress bar, a button that reads study
 * or done, and a divider hidden on the last row.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanList;

import java.util.ArrayList;

/**
 * 今日计划
 */

public class ClassesPlanAdapter extends BaseQuickAdapter<ClassesPlanList,BaseViewHolder> {

    public ClassesPlanAdapter() {
        super(R.layout.clas_adapter_plan, new ArrayList<ClassesPlanList>());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClassesPlanList item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_title,item.name);
        helper.addOnClickListener(R.id.tv_tostudy);
        // progress is read as a percent of 100: a value of 45 fills the bar to 45 and shows "45%".
        helper.setProgress(R.id.pgb_plan_completion_schedule, item.progress, 100);
        helper.setText(R.id.tv_plan_completion_schedule_desc, String.valueOf(item.progress) + "%");
        UiUtil.setFonntsBebasNeue(mContext, helper.getView(R.id.tv_plan_completion_schedule_desc));
        TextView tv = helper.getView(R.id.tv_tostudy);
        // state 1 marks the item finished, selecting the button and labelling it done; any other
        // value resets both, which reused rows need.
        if (item.state == 1) {
            tv.setSelected(true);
            tv.setText("已完成");
        } else {
            tv.setSelected(false);
            tv.setText("去学习");

        }
        // Only the last row hides its divider, and INVISIBLE keeps its space; the else branch
        // restores the divider on reused rows. With three items, only position 2 hides it.
        if(position==getData().size()-1&&position >=0){
            helper.getView(R.id.view_divider).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        }
    }
}
