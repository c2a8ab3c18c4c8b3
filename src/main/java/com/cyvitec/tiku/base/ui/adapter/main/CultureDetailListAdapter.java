/*
 * Builds a culture detail list with two row kinds: type 7, a header with title, optional
 * description and a two-row banner that scrolls sideways by itself, and type 5, a course row. Each
 * banner bind starts a Handler loop that scrolls its RecyclerView and re-posts itself. The loops
 * are stored by the banner view's hashCode, so a later bind or onViewRecycled can find and stop
 * the loop for that view.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.GridFirstLayoutSpaceDivider;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.ArrayList;

public class CultureDetailListAdapter extends BaseMultiItemQuickAdapter<HomeRecomendListPackage, BaseViewHolder> {
    /**
     * Holds only the handler created by the latest executeHorAnimator call; the handler for each
     * banner view lives in horRollAnimations.
     */
    private Handler mRollHandler;
    private SparseArrayCompat<Handler> horRollAnimations = new SparseArrayCompat<>(1);

    public CultureDetailListAdapter() {
        super(new ArrayList<>());
        addItemType(7, R.layout.activity_home_culture_details_list);
        addItemType(5, R.layout.item_culture_child_row_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage item, int position) {
        if (null == item) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 7:
                //顶部推荐
                helper.setText(R.id.tvCultureDetailTitle, item.bigChineseItemEntry.name)
                        .setGone(R.id.tvCultureDetailTitleDesc, !TextUtils.isEmpty(item.bigChineseItemEntry.description))
                        .setText(R.id.tvCultureDetailTitleDesc, item.bigChineseItemEntry.description);


                RecyclerView rvBanner = helper.getView(R.id.rvCultureDetailBanner);
                rvBanner.setLayoutManager(new GridLayoutManager(rvBanner.getContext(), 2, RecyclerView.HORIZONTAL, false));
                rvBanner.setHasFixedSize(true);
                // Returning true consumes every touch, so the user cannot drag the banner and only
                // the timed scroll moves it.
                rvBanner.setOnTouchListener((view, motionEvent) -> true);
                // The same view is rebound many times; this guard keeps the divider from being
                // added again on each bind.
                if (rvBanner.getItemDecorationCount() < 1)
                    rvBanner.addItemDecoration(new GridFirstLayoutSpaceDivider());
                HomeCultureHorizontalRollAdapter horAdapter = new HomeCultureHorizontalRollAdapter(rvBanner.getContext());
                rvBanner.setAdapter(horAdapter);

                horAdapter.notifyDataSetChanged(item.bigChineseItemEntry.chineseEntries);
                executeHorAnimator(rvBanner);
                break;
            case 5:
                //列表
                if (item.onesEntrie == null) {
                    return;
                }
                // The tag text's flag needs no VIP icon and a non-empty tag, while the VIP flag
                // needs the icon, so the two are never flagged together.
                helper.setText(R.id.tvTitle, item.onesEntrie.title)
                        .setText(R.id.tvDescLess, item.onesEntrie.intro)
                        .setGone(R.id.tvDescTagLess, TextUtils.isEmpty(item.onesEntrie.vip_free_icon) && !TextUtils.isEmpty(item.onesEntrie.tag))
                        .setText(R.id.tvDescTagLess, item.onesEntrie.tag)
                        .setGone(R.id.tvDescVipTagFlag, !TextUtils.isEmpty(item.onesEntrie.vip_free_icon))
                        .setImageResource(R.id.tvDescVipTagFlag, item.onesEntrie.vip_free_icon, R.drawable.ic_vip_tag)
                        .setImageResource(R.id.ivCultureIcon, item.onesEntrie.onpic, R.drawable.book_cover_default);
                UiUtil.setFonntsBebasNeue(mContext, helper.getView(R.id.tvCultureDescPrice));
                break;
        }
    }

    private void executeHorAnimator(RecyclerView rvHorSons) {
        // 每 80ms 横向滚动 1px，持续循环
        Handler previous = horRollAnimations.get(rvHorSons.hashCode());
        // Stops any loop already running for this same view before a new one starts; without it
        // each rebind would add another loop and the banner would move an extra 1px per 80ms for
        // each one.
        if (previous != null) {
            previous.removeCallbacksAndMessages(null);
        }
        mRollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RecyclerView haha = (RecyclerView) msg.obj;
                haha.scrollBy(1, 0);
                // Each message re-posts itself with the same RecyclerView, so the loop runs until
                // removeCallbacksAndMessages is called on this handler; 1px per 80ms is about
                // 12.5px per second.
                sendMessageDelayed(obtainMessage(1, haha), 80L);
            }
        };
        Message cbk = mRollHandler.obtainMessage(1, rvHorSons);
        mRollHandler.sendMessageDelayed(cbk, 80);

        horRollAnimations.put(rvHorSons.hashCode(), mRollHandler);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        switch (holder.getItemViewType()) {
            case 7:
                View rvHor = holder.getView(R.id.rvCultureDetailBanner);
                // The map entry is kept after stopping, so the next bind of this view finds it and
                // replaces the handler.
                Handler horAnim = horRollAnimations.get(rvHor.hashCode());
                if (horAnim != null) {
                    horAnim.removeCallbacksAndMessages(null);
                }
                break;
        }
    }
}
