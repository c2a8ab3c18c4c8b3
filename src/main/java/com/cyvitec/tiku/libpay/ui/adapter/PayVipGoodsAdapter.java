/*
 * Binds VIP purchase options in three view types. Type 0 is a single card with name, sales message
 * and price. Types 1 and 2 share one layout whose width is computed so that two or three cards
 * fill the screen width after margins. Single selection is kept as one index, selectPos, where -1
 * means none. Only the type 1 and 2 cards show the selected background and icon.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodItem;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;

public class PayVipGoodsAdapter extends BaseMultiItemQuickAdapter<VipGoodItem, BaseViewHolder> {
    /**
     * The value -1 matches no adapter position, so every card starts unselected.
     */
    public int selectPos = -1;

    public PayVipGoodsAdapter() {
        super(new ArrayList<>
                ());

        // The item type value selects the layout. Types 1 and 2 reuse the same layout and differ
        // only in the card width computed in convert.
        addItemType(0, R.layout.pay_view_vip_days_one);
        addItemType(1, R.layout.pay_view_vip_days_two);
        addItemType(2, R.layout.pay_view_vip_days_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodItem item, int positon) {
        // A null item leaves the recycled view unbound, so it still shows whatever it held before.
        if (item == null) return;
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tvMemberTitle, item.name);
                helper.setText(R.id.tvMemberDesc, item.salemsg);
                TextView tvPriceCenter = helper.getView(R.id.tvPrice);
                UiUtil.setFonntsBebasNeue(mContext, tvPriceCenter);
                helper.setText(R.id.tvPrice, QUtils.formatPrice(item.price));
                break;
            case 1:
            case 2:
                //设置默认边距
                ConstraintLayout ivContentLayout = helper.getView(R.id.clMember);
                // The subtracted width equals the total horizontal margins set below. Type 1 gives
                // 20+10+20=50dp across two cards, and type 2 gives 20+10+10+20=60dp across three
                // cards. For example, with type 2 on a 1080px screen at density 3, 1080-180=900,
                // so each card is 300px wide.
                int screenW = DeviceUtil.getScreenW(mContext) - DeviceUtil.dip2px(mContext, item.getItemType() * 10 + 40);

                int width = screenW / (item.getItemType() + 1);

                ConstraintLayout.LayoutParams ivContentLp = (ConstraintLayout.LayoutParams) ivContentLayout.getLayoutParams();
                // Reset first, because a recycled view may still carry the last card's right
                // margin.
                ivContentLp.rightMargin = 0;
                // The first card gets a 20dp left margin, the others 10dp, and the last also 20dp
                // on the right. In a one-item list the first branch wins, so no right margin is
                // added.
                if (positon == 0) {
                    ivContentLp.leftMargin = DeviceUtil.dip2px(mContext, 20);
                } else if (positon == getData().size() - 1) {
                    ivContentLp.leftMargin = DeviceUtil.dip2px(mContext, 10);
                    ivContentLp.rightMargin = DeviceUtil.dip2px(mContext, 20);
                } else {
                    ivContentLp.leftMargin = DeviceUtil.dip2px(mContext, 10);
                }
                ivContentLp.width = width;
                ivContentLayout.setLayoutParams(ivContentLp);

                helper.setText(R.id.tvMemberName, item.name);
                helper.setText(R.id.tvMemberPrice, QUtils.formatPrice(item.price));
                UiUtil.setFonntsBebasNeue(mContext, (TextView) helper.getView(R.id.tvMemberPrice));
                helper.setText(R.id.tvMemberDesc, item.salemsg);
                // The tag is visible only when tagname is non-empty and showtag equals "1". The
                // text is set either way, so a hidden tag may still hold text.
                helper.setVisible(R.id.tvTag, !TextUtils.isEmpty(item.tagname) && TextUtils.equals(item.showtag, "1"));
                helper.setText(R.id.tvTag, item.tagname);
                setSelectItem(ivContentLayout, helper.getView(R.id.ivSelectTag), positon);
                break;
        }
    }

    /**
     * Only stores the index, so callers must notify the adapter for the visible cards to redraw.
     */
    public void setSelectPosition(int pos) {
        selectPos = pos;
    }

    public int getSelectPosition() {
        return selectPos;
    }

    /**
     * Selection is matched by position, not by item, so if the data is reordered the highlight
     * stays on the same index. Both branches set the background and icon visibility, which clears
     * a recycled card's earlier state.
     */
    private void setSelectItem(ConstraintLayout ivContent, ImageView ivSelectIcon, int position) {
        if (position == selectPos) {
            ivContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_bg_member_days_sel));
            ivSelectIcon.setVisibility(View.VISIBLE);
        } else {
            ivContent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pay_bg_member_days_nor));
            ivSelectIcon.setVisibility(View.GONE);
        }
    }
}
