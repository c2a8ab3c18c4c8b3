/*
 * Like CutListAdapter, binds CutInfo headers (type 0) and cards (type 1), but uses
 * cut_list_item_new. Here the selection marker is a CheckBox, and card backgrounds and icons are
 * not changed per cutType. A cutType of 1 draws a discount card with an optional use count. A
 * cutType of 2 draws a full-reduction or discount coupon. Anything else draws a price deduction
 * without date or intro. Each card's checked state is decided at the end of every bind by
 * comparing selectId with the card's id.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.libpay.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NewCutListAdapter extends BaseMultiItemQuickAdapter<CutInfo, BaseViewHolder> {

    /**
     * Read on every bind; 1 and 2 are the only values with their own branches.
     */
    public int cutType;

    /**
     * Compared with each card's id through TextUtils.equals; a null value matches only cards whose
     * id is also null.
     */
    private String selectId;

    public NewCutListAdapter(int cutType) {
        super(new ArrayList<CutInfo>());
        this.cutType = cutType;
        addItemType(0, R.layout.coupon_item_title);
        addItemType(1, R.layout.cut_list_item_new);
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CutInfo item, int positions) {
        if (item.getItemType() == 0) {

            helper.setText(R.id.tvCouponTitle, item.title);

        } else {
            helper.setText(R.id.tv_coupon_title, item.title);
            helper.setText(R.id.tv_coupon_intro, "" + item.intro);

            TextView num = helper.getView(R.id.tv_coupon_num);
            TextView condition = helper.getView(R.id.tvCondition);
            RelativeLayout root = helper.getView(R.id.bgLayout);
            CheckBox ivSelect = helper.getView(R.id.iv_coupon_select);


            // Reset on each bind, because a recycled row may have hidden these views for a
            // different kind of card.
            helper.setVisible(R.id.tv_coupon_date, true);
            helper.setVisible(R.id.tv_coupon_intro, true);
            UiUtil.setFonntsBebasNeue(mContext, num);
            condition.setVisibility(View.GONE);

            if (cutType == 1) {

                //兴趣卡
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                SpannableString ssbValue = new SpannableString("折");
                ssbValue.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(15)),
                        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // For example, discount 0.75 × 10 = 7.5 formats as "7.5" with "##0.0", then goes
                // through getIntegerString before the 折 suffix.
                ssb.append(QUtils.getIntegerString(new DecimalFormat("##0.0").format(item.discount * 10)));
                ssb.append(ssbValue);
                num.setText(ssb);
                ivSelect.setChecked(true);

                // Only limit 1 shows the use count, e.g. nums 3 gives 可使用3次; any other limit hides
                // the date line.
                if (item.limit == 1) {
                    //限制次数，显示
                    helper.setText(R.id.tv_coupon_date, "可使用" + item.nums + "次");
                    helper.setVisible(R.id.tv_coupon_date, true);
                } else {
                    helper.setVisible(R.id.tv_coupon_date, false);
                }

            } else if (cutType == 2) {//优惠券

                /**
                 * 1 满减卡 2 折扣卡
                 */
                if (item.type == 1) {
                    //满减卡
                    num.setText("-" + item.cut_price);
                    // Shown only for full-reduction coupons; the earlier reset keeps it hidden for
                    // discount ones.
                    condition.setText("满" + item.full_price + "可用");
                    condition.setVisibility(View.VISIBLE);

                } else if (item.type == 2) {

                    //折扣卡
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString ssbValue = new SpannableString("折");
                    ssbValue.setSpan(new AbsoluteSizeSpan(DeviceUtil.sp2px(15)),
                            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ssb.append(QUtils.getIntegerString(new DecimalFormat("##0.0").format(item.discount * 10)));
                    ssb.append(ssbValue);
                    num.setText(ssb);

                    condition.setVisibility(View.GONE);

                }
                ivSelect.setChecked(true);
                helper.setText(R.id.tv_coupon_date, "有效期至:" + item.eday);

            } else {

                //解锁卡
                num.setText("-" + item.price);
                ivSelect.setChecked(true);

                //不显示日期和简介
                helper.setVisible(R.id.tv_coupon_date, false);
                helper.setVisible(R.id.tv_coupon_intro, false);

            }

            // This last write fixes the final checked state, overriding the setChecked(true) made
            // in whichever branch ran above.
            if (TextUtils.equals(selectId, item.id)) {
                //选中
                ivSelect.setChecked(true);
            } else {
                //未选中
                ivSelect.setChecked(false);
            }
        }
    }

}
