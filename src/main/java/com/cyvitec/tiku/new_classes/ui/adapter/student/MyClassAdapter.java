/*
 * Binds each TeacherClassListEntity to a class list row showing its name, member count and invite
 * code. It registers the enter-class and invite buttons as child click targets, so the owner's
 * child-click listener can tell them apart by view id.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.new_classes.R;

/**
 * 班级列表
 */
public class MyClassAdapter extends BaseQuickAdapter<TeacherClassListEntity, BaseViewHolder> {

    public MyClassAdapter() {
        super(R.layout.clas_item_student_my_class);
    }


    @Override
    protected void convert(BaseViewHolder helper, TeacherClassListEntity item, int position) {
        helper.setText(R.id.schoolNameText,item.name);

        // realnum gets the "人" suffix, so "30" is shown as "30人".
        helper.setText(R.id.memberText,item.realnum + "人");

        helper.setText(R.id.classNoText,item.invitecode);

        helper.addOnClickListener(R.id.enterClass);

        helper.addOnClickListener(R.id.inviteOther);
    }
}
