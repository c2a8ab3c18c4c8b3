/*
 * Binds flower store purchase cards using a layout the caller picks. convert skips null items,
 * fills the image and name, and asks updateUIFromOwned for the price label. It also sets the
 * quality markers: a badge for quality 2 or 3, and a separate crystal marker for quality 4.
 * updateUIFromOwned applies the BebasNeue font after either branch.
 */
package com.cyvitec.tiku.base.ui.adapter.flower;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

public class FlowerStoreBuyAdapter extends BaseQuickAdapter<ExchangeStoreRes.ExchangePropInfo, BaseViewHolder> {
    /**
     * The given layout must contain every view id convert and updateUIFromOwned look up.
     */
    public FlowerStoreBuyAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeStoreRes.ExchangePropInfo item, final int postion) {
        if (item == null) {
            return;
        }
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) holder.getView(R.id.iv_main_image));
        holder.setText(R.id.tv_exchange_goods_name, item.name);
        //控制UI
        updateUIFromOwned(item, (TextView) holder.getView(R.id.tv_exchange_goods_price));

        ImageView imageView = (ImageView) holder.getView(R.id.iv_item_prop_quality_flag);
        if (item.quality == 2) {
            GlideUtils.loadImageView(mContext, "", imageView,
                    R.drawable.icon_quality_2);
            ViewUtils.setViewVisibility(imageView, View.VISIBLE);
        } else if (item.quality == 3) {
            GlideUtils.loadImageView(mContext, "", imageView,
                    R.drawable.icon_quality_3);
            ViewUtils.setViewVisibility(imageView, View.VISIBLE);
        } else {
            // GONE here, unlike the INVISIBLE used by the other store adapters, so the badge takes
            // no space when hidden.
            ViewUtils.setViewVisibility(imageView, View.GONE);
        }
        View imageView1 = holder.getView(R.id.iv_item_prop_quality_shuijing);

        // Quality 4 hides the badge through the else branch above and shows this marker. Quality 2
        // shows the badge and hides this marker.
        ViewUtils.setViewVisibility(imageView1, item.quality == 4 ? View.VISIBLE : View.GONE);

    }


    @SuppressLint("RtlHardcoded")
    private void updateUIFromOwned(ExchangeStoreRes.ExchangePropInfo info, TextView textView) {
        String credits = String.valueOf(info.credits);
        // Only tid 99, 100 or 101 can count as owned. Any other tid shows the price even when
        // isown is 1. For example, tid 100 with isown 1 is owned, but tid 5 with isown 1 is not.
        boolean skinToBuy = (info.tid == 99 || info.tid == 100 || info.tid == 101);
        boolean isHasGet = skinToBuy && info.isown == 1;
        if (isHasGet) {//拥有
            // tid 99 and 101 share one fixed label, and tid 100 gets a different one.
            if (info.tid == 99 || info.tid == 101)
                textView.setText("\u5df2\u62e5\u6709");
            else
                textView.setText("\u5df2\u8d2d\u4e70");
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#D98B63"));
        } else {//未拥有
            // In the unowned state the label shows the credits with a flower icon, so a recycled
            // card coming from the owned state gets its icon back.
            textView.setText(credits);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_flower_store_flower, 0, 0, 0);
            } else {
                textView.setCompoundDrawables(ContextCompat.getDrawable(mContext, R.drawable.icon_flower_store_flower),
                        null, null, null);
            }
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#A95D35"));
        }
        // The font is applied after either branch, so every price label uses BebasNeue.
        UiUtil.setFonntsBebasNeue(mContext, textView);
    }

}
