/*
 * Shows a list of teaching books, one per row, using the item_home_teaching_change layout, and
 * hands all binding to the row view itself.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.chooseteaching.HomeTeachingItemView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBook;

import java.util.List;

public class HomeTeachingChangeAdapter extends BaseQuickAdapter<HomeTeachingBook, BaseViewHolder> {

    public HomeTeachingChangeAdapter(@Nullable List<HomeTeachingBook> data) {
        super(R.layout.item_home_teaching_change, data);
    }

    /**
     * The row's root view must be a HomeTeachingItemView because itemView is cast to it. It
     * receives the book, the current list size and the row position.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeTeachingBook item, int position) {
        ((HomeTeachingItemView) helper.itemView).setTeachingBook(item, getData().size(), position);
    }
}
