/*
 * Shows feedback entries in a RecyclerView, one feed_item_feed_back_list row per FeedList, with
 * the entry's title in tvContent. The adapter starts with an empty list and fills it through the
 * base adapter.
 */
package com.cyvitec.tiku.base.ui.adapter.feed;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.newentity.FeedList;

import java.util.ArrayList;

public class FeedBackListAdapter extends BaseQuickAdapter<FeedList,BaseViewHolder> {
    public FeedBackListAdapter(){
        super(R.layout.feed_item_feed_back_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FeedList item, int position) {
        viewHolder.setText(R.id.tvContent,item.title);
    }
}
