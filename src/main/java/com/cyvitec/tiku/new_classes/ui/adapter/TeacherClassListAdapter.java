/*
 * Binds a teacher's class entries to list rows that show the class name, member count and invite
 * code, and registers three buttons per row as click targets.
 */
package com.cyvitec.tiku.new_classes.ui.adapter;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class TeacherClassListAdapter extends BaseQuickAdapter<TeacherClassListEntity, BaseViewHolder> {

    public TeacherClassListAdapter() {
        super(R.layout.clas_adapter_teacher_class_list_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherClassListEntity item, int position) {
        // Type 1 shows the manage button and its divider line, and any other type hides both.
        helper.setVisible(R.id.tvClassManage, 1 == item.type);
        helper.setVisible(R.id.lineOne, 1 == item.type);
        helper.setText(R.id.tvClassName, item.name);
        // The count and the code are appended to fixed label text.
        helper.setText(R.id.tvClassMembers, "成员：" + item.realnum + "人");
        helper.setText(R.id.tvClassNum, "班级号：" + item.invitecode);
        // Registering these ids lets a click handler tell the invite, manage and enter buttons
        // apart by view id.
        helper.addOnClickListener(R.id.tvInviteMember);
        helper.addOnClickListener(R.id.tvClassManage);
        helper.addOnClickListener(R.id.tvEnterClass);
    }
}
