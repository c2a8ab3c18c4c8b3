/*
 * Binds course tabs to a horizontal or tab list. Each tab's text view shows the title and takes
 * its selected state from the item, so a selector in the layout can style the active tab.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTaskCourseTab;
import com.cyvitec.tiku.new_classes.R;

public class ClassTaskCourseTabAdapter extends BaseQuickAdapter<ClassTaskCourseTab, BaseViewHolder> {
    public ClassTaskCourseTabAdapter() {
        super(R.layout.clas_adapter_task_course_tab_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ClassTaskCourseTab item, int position) {
        helper.setText(R.id.tvCultureSecondTab,item.title).setSelected(R.id.tvCultureSecondTab,item.isSelected);
    }
}
