/*
 * Binds each goods entry of an order-preparation list into a course card with a cover image,
 * title, intro, first label, textbook line and an optional two-column grid of live-class start
 * times. A time picked in the nested grid is written back into the bound item's interzone field,
 * so the selection is kept in the list data and not in this adapter. The nested grid gets a new
 * layout manager and adapter on every bind. Its spacing decoration is added only once for each
 * recycled view.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.adapter.LiveClassTimeAdapter;
import com.cyvitec.tiku.core.adapter.OnSelectLiveTimeListener;
import com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.libpay.R;

import java.util.List;

public class NewPayCourseInfoAdapter extends BaseQuickAdapter<OrderPrepareInfoEntity.GoodsListBean, BaseViewHolder> {

    public NewPayCourseInfoAdapter(@Nullable List<OrderPrepareInfoEntity.GoodsListBean> data) {
        super(R.layout.order_ailive_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPrepareInfoEntity.GoodsListBean item, int positon) {
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) helper.getView(R.id.riv_course), R.drawable.book_cover_default);
        helper.setText(R.id.tv_course_grade, item.title);
        helper.setText(R.id.tv_course_title, item.intro);
        // Only the first label is shown. INVISIBLE in the else branch keeps the description's
        // space in the layout, unlike the GONE used for the textbook and live sections below.
        if (!AppUtil.isEmptyColls(item.label)) {
            helper.getView(R.id.tv_course_desc).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_course_desc, item.label.get(0));
        }else {
            helper.getView(R.id.tv_course_desc).setVisibility(View.INVISIBLE);

        }
        if (TextUtils.isEmpty(item.textbook)) {
            helper.getView(R.id.ll_open_course).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_open_course).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_give, item.textbook);
        }
        // A null or empty live-time list hides the whole live section, so no nested grid is built
        // for that row.
        if (item.ailive == null || item.ailive.size() == 0) {
            helper.getView(R.id.cons_live_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.cons_live_layout).setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.live_class_begin_time_selector);
            recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
            // Row views are recycled, so without this check each rebind would stack another
            // decoration and the gaps would keep growing. Both spacing values are 18dp converted
            // to pixels.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(2,
                        ScreenUtil.dip2px(helper.itemView.getContext(), 18),
                        ScreenUtil.dip2px(helper.itemView.getContext(), 18), false));
            }

            LiveClassTimeAdapter liveClassTimeAdapter = new LiveClassTimeAdapter(item.ailive);
            liveClassTimeAdapter.setListerer(new OnSelectLiveTimeListener() {
                @Override
                public void onSelectLiveTime(Goods.LiveClassTime aiLive) {
                    // The listener captures this row's item, so a pick updates only that goods
                    // entry. A null callback value clears interzone, and any other value stores
                    // the chosen time's id.
                    item.interzone = aiLive == null ? null : aiLive.id;
                }
            });
            recyclerView.setAdapter(liveClassTimeAdapter);
        }
    }
}
