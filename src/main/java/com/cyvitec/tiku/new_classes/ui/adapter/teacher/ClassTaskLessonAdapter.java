/*
 * Shows lessons that can be added to a task. Each row has a title, a release-status tag and an add
 * icon that reflects whether the lesson is selected. The last row also shows a shadow view. Clicks
 * on the add icon are routed as child clicks so the host can toggle isSelected and rebind.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassTaskLessonAdapter extends BaseQuickAdapter<ClassTeacherTaskLessonItem, BaseViewHolder> {
    public ClassTaskLessonAdapter() {
        super(R.layout.clas_adapter_task_course_lesson,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherTaskLessonItem item,int position) {
        View viewShadow = helper.getView(R.id.viewShadow);
        // Only the last item shows the shadow, for example position 5 of 6 items. Both branches
        // are set because holders are recycled.
        if(position == mData.size()-1){
            viewShadow.setVisibility(View.VISIBLE);
        }else {
            viewShadow.setVisibility(View.GONE);
        }
        helper.setText(R.id.tvLessonName,item.title);
        // The tag is visible for null or empty release and for any code except "0". So "0" is
        // hidden, while "1", "2" and unknown codes show the label from getText.
        helper.setVisible(R.id.tvCourseTag,TextUtils.isEmpty(item.release)?true:TextUtils.equals("0",item.release)?false:true);
        helper.setText(R.id.tvCourseTag,getText(item.release));
        // Registers the add icon for child-click handling, so tapping it reaches the adapter's
        // child-click listener instead of only the row click.
        helper.addOnClickListener(R.id.ivAddLesson);
        ImageView ivAddLesson = helper.getView(R.id.ivAddLesson);
        // Both icons are set explicitly, so a recycled row never keeps the previous lesson's added
        // state.
        if(item.isSelected){
            ivAddLesson.setImageResource(R.drawable.clas_task_choose_lesson_add_has);
        }else {
            ivAddLesson.setImageResource(R.drawable.clas_task_choose_lesson_add);
        }
    }

    private String getText(String released) {
        if (TextUtils.isEmpty(released)) {
            return "未布置过";
        } else if (TextUtils.equals("1", released)) {
            return "已布置过";
        } else if (TextUtils.equals("2", released)) {
            return "上次布置";
        } else {
            return "未布置过";
        }
    }
}
