/*
 * Shows the lessons and unit headers already chosen for a task in a mixed list, picking the layout
 * by each item's view type. Lesson rows carry a release-status label. The last row also shows a
 * shadow view that closes off the list.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import android.text.TextUtils;
import android.view.View;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassTaskChooseShopCartAdapter extends BaseMultiItemQuickAdapter<ClassTeacherTaskLessonItem, BaseViewHolder> {
    public ClassTaskChooseShopCartAdapter() {
        super(new ArrayList<>());
        // Type 0 uses the chosen-lesson layout and type 1 the chosen-unit layout. These are the
        // only two cases convert handles.
        addItemType(0, R.layout.clas_adapter_teacher_task_has_choose_lesson);
        addItemType(1, R.layout.clas_adapter_teacher_task_course_has_choose_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassTeacherTaskLessonItem item, int position) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tvLessonName, item.title);
                helper.setText(R.id.tvTagTitle, getText(item.release));
                View viewShadow = helper.getView(R.id.viewShadow);
                // Only the final position in mData shows the shadow. For example, with 4 items
                // only position 3 does. The GONE branch is needed because a recycled holder keeps
                // the visibility it had for its previous row.
                if (position == mData.size() - 1) {
                    viewShadow.setVisibility(View.VISIBLE);
                } else {
                    viewShadow.setVisibility(View.GONE);
                }
                break;
            case 1:
                helper.setText(R.id.tvUnitName, item.unitName);
                break;
        }
    }

    /**
     * Null, empty and any code other than "1" or "2" all fall back to the same label.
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
