/*
 * Binds coupon entities into a single row layout (item type 1), drawing a large amount or discount
 * figure, a validity line and an action button. The newCouponType field, set by the host before
 * binding, switches two things together. It picks how the validity date is read: retime formatted
 * as yyyy-MM-dd, or eday shown as is. It also picks whether the button offers claiming, styled by
 * the receive flag, or always offers use. The enabled or greyed look is applied through
 * setViewAvaliable on every bind.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.libpay.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponListAdapter extends BaseMultiItemQuickAdapter<CouponEntity, BaseViewHolder> {

    /**
     * Holds 1 for the new-user coupon mode; any other value, including the default 0, gives the
     * ordinary mode. A change affects only rows bound afterwards.
     */
    private int newCouponType;

    public CouponListAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.coupon_list_item);
    }

    public void setNewCouponType(int newCouponType) {
        this.newCouponType = newCouponType;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponEntity item, int position) {
        // A null item is skipped entirely, so no view in that row is rewritten.
        if (item == null) return;
        //title
        holder.setText(R.id.tv_coupon_title, item.title);
        holder.setText(R.id.tv_coupon_intro, item.intro);
        TextView tvCouponNum = holder.getView(R.id.tv_coupon_num);
        UiUtil.setFonntsBebasNeue(mContext, tvCouponNum);
        if (newCouponType == 1) { //新人优惠券
            holder.setText(R.id.tv_coupon_date, "有效期：" + DateUtils.getTimeBySecond(item.retime, "yyyy-MM-dd"));
        } else {
            holder.setText(R.id.tv_coupon_date, "有效期：" + item.eday);
        }
        // Type "1" shows a cash amount behind a smaller ¥ prefix; every other type, null included,
        // is drawn as a discount. For example, discount 0.75 × 10 formats as "7.5" under "##0.0",
        // then passes through getIntegerString before 折 is appended.
        if (TextUtils.equals(item.type, "1")) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ssbValue = new SpannableString("￥");
            // The 15sp size span covers only the one-character prefix, so the number appended
            // after it keeps the TextView's own size.
            ssbValue.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(15)), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ssbValue);
            ssb.append(QUtils.getIntegerString(String.valueOf(item.cut_price)));
            tvCouponNum.setText(ssb);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString ssbValue = new SpannableString("折");
            ssbValue.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(15)), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(QUtils.getIntegerString(new DecimalFormat("##0.0").format(item.discount * 10)));
            ssb.append(ssbValue);
            tvCouponNum.setText(ssb);
        }
        // Registers the button for the adapter's child-click callback, so the host decides what
        // claiming or using does.
        holder.addOnClickListener(R.id.tv_coupon_use);
        if (newCouponType == 1) {//新人优惠券
            if (item.receive == 1) {
                holder.setText(R.id.tv_coupon_use, "已领取");
                setViewAvaliable(holder, false);
            } else {
                holder.setText(R.id.tv_coupon_use, "立即领取");
                setViewAvaliable(holder, true);
            }

        } else {
            holder.setText(R.id.tv_coupon_use, "去使用");
            setViewAvaliable(holder, true);
        }

    }

    /**
     * Both branches set the text color and both backgrounds, because a recycled row may still
     * carry the other state from a previous item.
     */
    private void setViewAvaliable(BaseViewHolder viewHolder, boolean isAvaliabled) {
        if (isAvaliabled) {
            ((TextView) viewHolder.getView(R.id.tv_coupon_use)).setTextColor(Color.parseColor("#FE6A4C"));
            viewHolder.getView(R.id.tv_coupon_use).setBackgroundResource(R.drawable.pay_round_bg_coupon_use);
            viewHolder.getView(R.id.rlParentLayout).setBackgroundResource(R.drawable.bg_item_coupon_ex);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_coupon_use)).setTextColor(Color.WHITE);
            viewHolder.getView(R.id.tv_coupon_use).setBackgroundResource(R.drawable.pay_round_bg_coupon_useless);
            viewHolder.getView(R.id.rlParentLayout).setBackgroundResource(R.drawable.bg_item_coupon_useless);
        }
    }
}
