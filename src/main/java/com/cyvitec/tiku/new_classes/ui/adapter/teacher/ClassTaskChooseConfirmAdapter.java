/*
 * Shows a mixed list of lessons and unit headers when confirming a task choice. The view type
 * carried by each item picks its layout and decides which fields are bound. Lesson rows also get a
 * tag text derived from the item's release code.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.text.TextUtils;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassTaskChooseConfirmAdapter extends BaseMultiItemQuickAdapter<ClassTeacherTaskLessonItem, BaseViewHolder> {

    public ClassTaskChooseConfirmAdapter() {
        super(new ArrayList<>());
        // Type 0 is registered with the lesson layout and type 1 with the unit layout. The switch
        // in convert branches on the same two values.
        addItemType(0, R.layout.clas_adapter_task_course_publish_lesson);
        addItemType(1, R.layout.clas_adapter_task_course_publish_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherTaskLessonItem item,int position) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tvLessonName, item.title);
                helper.setText(R.id.tvTagName, getText(item.release));
                break;
            case 1:
                helper.setText(R.id.tvUnitName, item.unitName);
                break;
        }
    }

    /**
     * Maps the release code to a label. "1" and "2" each have their own label. Null, empty or any
     * other value, such as "0", gets the same label as the empty case.
     */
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
