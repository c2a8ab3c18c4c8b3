/*
 * Shows one row per teaching-book edition, using a single layout for every item.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookItem;

import java.util.List;

public class TeachVersionAdapter extends BaseQuickAdapter<TeachingBookItem, BaseViewHolder> {

    public TeachVersionAdapter(List<TeachingBookItem> data) {
        super(R.layout.view_home_teaching_subject_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TeachingBookItem item, int position) {
        viewHolder.setText(R.id.tvTitle, item.edition);
        viewHolder.setSelected(R.id.tvTitle,item.chosen == 1);
        viewHolder.setVisible(R.id.tvAlreadyBug,item.is_power == 1);
    }
}
