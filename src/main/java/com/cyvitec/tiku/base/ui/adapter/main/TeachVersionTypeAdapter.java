/*
 * Lists the type choices of a teaching book in one layout, marking the chosen one with a selected
 * icon.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookChildItem;

public class TeachVersionTypeAdapter extends BaseQuickAdapter<TeachingBookChildItem, BaseViewHolder> {

    /**
     * Only the layout is passed here, so the list starts without data until the base adapter is
     * given some.
     */
    public TeachVersionTypeAdapter() {
        super(R.layout.view_home_teaching_subject_type_item);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TeachingBookChildItem item, int position) {
        viewHolder.setImageResource(R.id.ivSelectedState,item.chosen == 1 ? R.drawable.home_teach_type_selected : R.drawable.home_teach_type_unselected);
        viewHolder.setText(R.id.tvTitle, item.title);
        viewHolder.setVisible(R.id.tvCourseTypeBuy,item.is_power == 1);
    }
}
