/*
 * Shows the units of a course as a selectable list. The selected unit gets dark text on a white
 * background and the others grey text on a light background. The last row also shows a shadow
 * view.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonUnit;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassTaskUnitAdapter extends BaseQuickAdapter<ClassTeacherTaskLessonUnit, BaseViewHolder> {
    public ClassTaskUnitAdapter() {
        super(R.layout.clas_adapter_task_course_unit, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherTaskLessonUnit item,int position) {
        View viewShadow = helper.getView(R.id.viewShadow);
        // Only the final position shows the shadow. For example, with 3 units only position 2
        // does, and GONE resets recycled rows.
        if(position == mData.size()-1){
            viewShadow.setVisibility(View.VISIBLE);
        }else {
            viewShadow.setVisibility(View.GONE);
        }
        TextView tv = (TextView) helper.getView(R.id.tvUnitName);
        tv.setText(item.title);
        // Both text color and background are set in each branch, because a recycled view would
        // otherwise keep the other state's colors.
        if (item.isSelected) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_434d53));
            tv.setBackground(ContextCompat.getDrawable(mContext, R.color.color_white));
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_828D93));
            tv.setBackground(ContextCompat.getDrawable(mContext, R.color.color_f4f6f9));
        }
    }
}
