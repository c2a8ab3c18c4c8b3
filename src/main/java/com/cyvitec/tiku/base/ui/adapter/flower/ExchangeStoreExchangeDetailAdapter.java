/*
 * Lists the safflower consumption records of the exchange store. Each row gets a background by
 * position parity, a signed and colored credit amount, a date from ctime, and a description. The
 * description fills the exchange_home_props_desc string with intro and name, then SpanUtils styles
 * it. No initial list is passed to super, so data is supplied through the base adapter.
 */
package com.cyvitec.tiku.base.ui.adapter.flower;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;

/**
 * 兑换商城-》消费记录
 */
public class ExchangeStoreExchangeDetailAdapter extends BaseQuickAdapter<SafflowerConsumptionDetailsRes.SafflowerConsumptionDetailsEntry, BaseViewHolder> {

    public ExchangeStoreExchangeDetailAdapter() {
        super(R.layout.flow_item_safflower_exchange_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafflowerConsumptionDetailsRes.SafflowerConsumptionDetailsEntry item, int position) {
        // Odd positions get a faint translucent black tint and even positions an opaque pale tone.
        // Both branches set a color, so a recycled row never keeps the previous row's background.
        if (position % 2 != 0) {//隔一行一色
            helper.itemView.setBackgroundColor(Color.parseColor("#05000000"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#fffffef5"));
        }
        getCredits(helper, item);
        helper.setText(R.id.tv_consumption_details_safflower_exchange_time, getDay(item.ctime))
                .setText(R.id.tv_consumption_details_exchange_desc, getTitleString(item.intro, item.name));
    }

    private String getDay(long day) {
        // day is a long, so multiplying by 1000 stays in long arithmetic. 1700000000 becomes
        // 1700000000000 before DateUtils formats it.
        return DateUtils.getCurrentDay(day * 1000);
    }

    /**
     * 类型1显示为收入，其余显示为支出
     */
    private void getCredits(BaseViewHolder helper, SafflowerConsumptionDetailsRes.SafflowerConsumptionDetailsEntry item) {
        String number;
        int color;
        // With credits 50, type 1 shows "+50" in one color, and any other type, such as 2, shows
        // "-50" in another. Both the text and the color are set on every bind.
        if (item.type == 1) {
            number = "+" + item.credits;
            color = Color.parseColor("#FF662B");
        } else {
            color = Color.parseColor("#A14E0B");
            number = "-" + item.credits;
        }
        helper.setText(R.id.tv_consumption_details_safflower_consume_number, number)
                .setTextColor(R.id.tv_consumption_details_safflower_consume_number, color);
    }

    private SpannableStringBuilder getTitleString(String shopName, String goodsName) {
        // intro fills the resource's first format argument and name the second. The formatted text
        // then goes to SpanUtils for styling.
        String desc = mContext.getString(R.string.exchange_home_props_desc, shopName, goodsName);
        return SpanUtils.createExchangeStoreListDesc(desc);
    }
}
