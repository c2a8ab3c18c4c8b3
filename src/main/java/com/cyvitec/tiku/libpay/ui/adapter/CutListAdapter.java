/*
 * Binds CutInfo items that mix section headers (type 0) with selectable cards (type 1), with the
 * card style chosen by cutType. A cutType of 1 draws a discount card with an optional
 * remaining-use count. A cutType of 2 draws a coupon that is either a full-reduction or a
 * discount. Any other value draws a price deduction card without date or intro. A single selectId,
 * set by the host, decides which card shows the select icon. Changing cutType or selectId affects
 * rows only when they are bound again.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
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

public class CutListAdapter extends BaseMultiItemQuickAdapter<CutInfo, BaseViewHolder> {

    /**
     * Read on each bind, not only at construction, so assigning it later changes how re-bound
     * cards look.
     */
    public int cutType;

    /**
     * Compared with each card's id; a null value matches only cards whose id is also null.
     */
    private String selectId;

    public CutListAdapter(int cutType) {
        super(new ArrayList<CutInfo>());
        this.cutType = cutType;
        addItemType(0, R.layout.coupon_item_title);
        addItemType(1, R.layout.cut_list_item);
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
            // Concatenating with "" forces a string, so a null intro is shown as "null".
            helper.setText(R.id.tv_coupon_intro, "" + item.intro);

            TextView num = helper.getView(R.id.tv_coupon_num);
            TextView condition = helper.getView(R.id.tvCondition);
            RelativeLayout root = helper.getView(R.id.bgLayout);
            ImageView ivSelect = helper.getView(R.id.iv_coupon_select);

            // Date, intro and condition are reset on every bind, because a recycled card keeps
            // whatever a branch below hid or showed for a previous item.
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

                // Discount is a fraction scaled to the shown figure: 0.75 × 10 formats as "7.5"
                // under "##0.0", then goes through getIntegerString before 折 is appended.
                ssb.append(QUtils.getIntegerString(new DecimalFormat("##0.0").format(item.discount * 10)));
                ssb.append(ssbValue);
                num.setText(ssb);
                root.setBackgroundResource(R.drawable.bg_item_interest);
                ivSelect.setImageResource(R.drawable.ic_interest_select);

                // Only limit 1 shows the count, e.g. nums 3 gives 可使用3次; any other limit hides the
                // date line.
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
                    // The condition line is made visible only for full-reduction coupons; the
                    // reset above keeps it hidden in every other case.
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
                root.setBackgroundResource(R.drawable.bg_item_coupon_ex);
                ivSelect.setImageResource(R.drawable.ic_coupon_select);
                helper.setText(R.id.tv_coupon_date, "有效期至:" + item.eday);

            } else {

                //解锁卡
                num.setText("-" + item.price);
                root.setBackgroundResource(R.drawable.bg_item_unlock);
                ivSelect.setImageResource(R.drawable.ic_coin_select);

                //不显示日期和简介
                helper.setVisible(R.id.tv_coupon_date, false);
                helper.setVisible(R.id.tv_coupon_intro, false);

            }

            // TextUtils.equals tolerates null on either side, so an unset selectId never throws
            // here.
            if (TextUtils.equals(selectId, item.id)) {
                //选中
                helper.setVisible(R.id.iv_coupon_select, true);
            } else {
                //未选中
                helper.setVisible(R.id.iv_coupon_select, false);
            }
        }
    }
}
