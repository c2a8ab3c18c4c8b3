/*
 * Lists study records with each item's name and a completion label derived from its rate.
 */
package com.cyvitec.tiku.question.ui.adapter;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordItem;
import com.cyvitec.tiku.question.R;

import java.util.List;

public class StudyRecordAdapter extends BaseQuickAdapter<StudyRecordItem, BaseViewHolder> {

    public StudyRecordAdapter(@Nullable List data) {
        super(R.layout.item_study_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordItem item, int position) {
        helper.setText(R.id.tvTitle, item.name);
        // Any rate below 100 reads "待完成" and 100 or above reads "已完成", so 99 gives the first and
        // 100 or 120 the second.
        helper.setText(R.id.tvStatus, item.rate < 100 ? "待完成" : "已完成");
    }
}
