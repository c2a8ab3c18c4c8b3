/*
 * Binds VipGoods into a two-column culture grid cell with title, optional intro, a tag or VIP flag
 * and a header picture, and, when attached to a grid, gives two view types a span of two.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;

public class CultureTwoPerRowAdapter extends BaseQuickAdapter<VipCourseListRes.VipGoods, BaseViewHolder> {

    public CultureTwoPerRowAdapter() {
        super(R.layout.item_culture_child_row_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCourseListRes.VipGoods item, int position) {
        // The intro uses setVisible rather than setGone; the tag and VIP flags follow the same
        // pair of mutually exclusive conditions as the one-line row.
        helper.setText(R.id.tvTitleSmall, item.title)
                .setVisible(R.id.tvDescSmall, !TextUtils.isEmpty(item.intro))
                .setText(R.id.tvDescSmall, item.intro)
                .setGone(R.id.tvCultureLeftImageTag, TextUtils.isEmpty(item.vip_free_icon) && !TextUtils.isEmpty(item.tag))
                .setText(R.id.tvCultureLeftImageTag, item.tag)
                .setGone(R.id.rivCultureCourseVipFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.rivCultureCourseVipFlag, item.vip_free_icon)
                .setGone(R.id.rivCultureCourseVipFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.rivHeaderIcon, item.pic);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        RecyclerView.LayoutManager mLayoutManager = rv.getLayoutManager();
        // The lookup is set only when the RecyclerView already has a GridLayoutManager at attach
        // time; any other layout manager keeps its own sizing.
        if (mLayoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // Span sizes are fixed at 2 rather than read from the manager, so in a
                    // two-column grid types 273 and 819 fill a row while every other type takes
                    // one cell.
                    if (type == 273 || type == 819) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
}
