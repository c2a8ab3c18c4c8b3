/*
 * Shows the user's feedback history, one feed_item_feed_list row per MyFeed: its content, the
 * reply and a formatted creation time.
 */
package com.cyvitec.tiku.base.ui.adapter.feed;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.lib.entity.MyFeed;

import java.util.ArrayList;

public class FeedListAdapter extends BaseQuickAdapter<MyFeed,BaseViewHolder> {
    public FeedListAdapter(){
        super(R.layout.feed_item_feed_list, new ArrayList<>());
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, MyFeed item, int position) {
        viewHolder.setText(R.id.tvContent,item.content);
        viewHolder.setText(R.id.tvReply,item.reply);
        // ctime is multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000. The
        // L suffix makes this long arithmetic, so the product cannot overflow even if ctime is an
        // int.
        viewHolder.setText(R.id.tvTime, TimeUtil.longToTime(item.ctime*1000L));
    }
}
