/*
 * Shows chosen offline items as removable bold tags. Clicks on each tag's remove icon are routed
 * through the base adapter's child-click registration, so removal is handled by whoever listens on
 * this adapter.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.widget.TextView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineSelectedData;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;

public class PayOfflineSelectedTagAdapter extends BaseQuickAdapter<OfflineSelectedData, BaseViewHolder> {
    public PayOfflineSelectedTagAdapter() {
        super(R.layout.pay_item_selected_tag, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineSelectedData item, int positon) {
        TextView tv_tag = helper.getView(R.id.tvWord);
        tv_tag.getPaint().setFakeBoldText(true);
        tv_tag.setText(item.getName());
        // Caps tag width at the screen width minus 100dp. For example, on a 1080px-wide screen
        // where 100dp converts to 300px, the cap is 780px.
        tv_tag.setMaxWidth(QUtils.getScreenW(mContext) - QUtils.dip2px(mContext, 100));
        // Registers the remove icon as a clickable child so the owner's item-child-click listener
        // receives the position to remove.
        helper.addOnClickListener(R.id.ivRemove);
    }
}
