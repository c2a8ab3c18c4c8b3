/*
 * Binds each class entity to one row of a class-choice list, showing the class name and a
 * checkbox.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.teacher;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.new_classes.R;

public class AllTasksClassAdapter extends BaseQuickAdapter<TeacherClassListEntity, BaseViewHolder> {

    public AllTasksClassAdapter() {
        super(R.layout.clas_dialog_teacher_choose_classes_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherClassListEntity item,int position) {
        helper.setText(R.id.tvClassname, item.name);
        // The checkbox is set from isSelect on every bind, so a recycled row always shows the
        // current item's selection.
        helper.setChecked(R.id.cbChoose, item.isSelect);
    }
}
