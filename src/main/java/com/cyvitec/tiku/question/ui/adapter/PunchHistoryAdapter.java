/*
 * Shows the punch-in history as a vertical timeline of day rows. Each row's state icon compares
 * the item with the current day given through setToday, and the first and last rows get different
 * connector lines from the middle ones.
 */
package com.cyvitec.tiku.question.ui.adapter;

import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryItem;
import com.cyvitec.tiku.question.R;

import java.util.ArrayList;

public class PunchHistoryAdapter extends BaseQuickAdapter<PunchHistoryItem, BaseViewHolder> {
    /**
     * Current day number compared with each item's cday; it stays 0 until setToday is called.
     */
    private int today;

    public PunchHistoryAdapter() {
        super(R.layout.que_punch_history_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchHistoryItem item, int position) {
        if (item == null) return;
        helper.setText(R.id.tvPunchDate, item.intro)
                .setText(R.id.tvPunchDay, mContext.getString(R.string.place_holder_days, item.cday))
                .getView(R.id.llDateDescContainer)
                .setBackground(ShapeBuilder.rectangle().solidColor("#FFFFFF").cornerRadius(5).build());
        //判断是否完成打卡
        if (item.isClock()) {
            // Clocked rows are checked first; otherwise, with today 5, cday "3" gets the no sign
            // and cday "7" the not sign, since days up to and including today take the no sign.
            GlideUtils.loadImageView(mContext, "", (ImageView) helper.getView(R.id.ivPunchStateSign), R.drawable.que_punch_state_sign_yes);
        } else if (today >= AppUtil.string2Int(item.cday)) {
            GlideUtils.loadImageView(mContext, "", (ImageView) helper.getView(R.id.ivPunchStateSign), R.drawable.que_punch_state_sign_no);
        } else {
            GlideUtils.loadImageView(mContext, "", (ImageView) helper.getView(R.id.ivPunchStateSign), R.drawable.que_punch_state_sign_not);
        }

        //第一个item和最后item特殊处理
        if (position == 0) {
            // A single-row list only reaches this branch, so its bottom line is passed true rather
            // than false.
            helper.setGone(R.id.ivTopTimeLine, false);
            helper.setGone(R.id.ivBottomTimeLine, true);
        } else if (getData().size() - 1 == position) {
            helper.setGone(R.id.ivTopTimeLine, true);
            helper.setGone(R.id.ivBottomTimeLine, false);
        } else {
            helper.setGone(R.id.ivTopTimeLine, true);
            helper.setGone(R.id.ivBottomTimeLine, true);
        }
    }

    /**
     * This only stores the value; rows already bound keep their icons until they are rebound.
     */
    public void setToday(int today) {
        this.today = today;
    }
}
