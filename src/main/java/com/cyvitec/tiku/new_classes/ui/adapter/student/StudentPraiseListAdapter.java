/*
 * Binds each StudentPraiseItemEntry to a praise list row, showing uname as the name and using
 * onpic as the avatar's drawable resource id.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseItemEntry;
import com.cyvitec.tiku.new_classes.R;

public class StudentPraiseListAdapter extends BaseQuickAdapter<StudentPraiseItemEntry, BaseViewHolder> {

    public StudentPraiseListAdapter() {
        super(R.layout.item_student_praise_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentPraiseItemEntry item, int position) {

        helper.setText(R.id.tvStudentPraiseItemName,item.uname)
                .setImageResource(R.id.civStudentPraiseItemAvatar, item.onpic);
    }
}
