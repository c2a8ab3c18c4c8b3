/*
 * Lists VIP benefits as rows of an icon and a text, with the icon looked up from a drawable
 * resource id carried on each item.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipRight;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;

public class PayOnlineVipRightAdapter extends BaseQuickAdapter<VipRight, BaseViewHolder> {
    public PayOnlineVipRightAdapter() {
        super(R.layout.pay_view_item_vip_right, new ArrayList<>());
    }

    /**
     * item.resId must name an existing drawable, because ContextCompat.getDrawable throws
     * Resources.NotFoundException for an unknown id.
     */
    @Override
    protected void convert(BaseViewHolder helper, VipRight item, int positon) {
        ((ImageView) helper.getView(R.id.ivVipRight)).setImageDrawable(ContextCompat.getDrawable(mContext, item.resId));
        helper.setText(R.id.tvVipRightText, item.text);
    }
}
