/*
 * Binds each StudentPraiseItemEntry to a small circular avatar row, setting the image from onpic,
 * which is used directly as a drawable resource id.
 */
package com.cyvitec.tiku.new_classes.ui.adapter.student;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentPraiseItemEntry;
import com.cyvitec.tiku.new_classes.R;

/**
 * 圆形头像
 */
public class CircularHeaderIconAdapter extends BaseQuickAdapter<StudentPraiseItemEntry, BaseViewHolder> {

    public CircularHeaderIconAdapter() {
        super(R.layout.item_circular_header_icon);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentPraiseItemEntry item, int position) {

        helper.setImageResource(R.id.rivPraiseAvatar,item.onpic);
    }
}
