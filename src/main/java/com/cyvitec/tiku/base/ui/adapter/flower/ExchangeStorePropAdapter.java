/*
 * Binds the exchange store's prop cards: cover image, name, price area, quality badge and a sale
 * click target. SimpleUtils.canSkinBeConvertible(tid, isown) decides ownership. updateUIFromOwned
 * then switches the price text, icon, gravity, color and bottom background between an owned state
 * and a credits state. Taps on iv_item_prop_sale go to the adapter's child click listener.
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
import com.cyvitec.tiku.core.util.SimpleUtils;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

/**
 * 兑换商城首页道具
 */

public class ExchangeStorePropAdapter extends BaseQuickAdapter<ExchangeStoreRes.ExchangePropInfo, BaseViewHolder> {

    public ExchangeStorePropAdapter() {
        super(R.layout.flow_item_safflower_store_item_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeStoreRes.ExchangePropInfo item, final int postion) {
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) holder.getView(R.id.iv_main_image));
        holder.setText(R.id.tv_exchange_goods_name, item.name);

        //控制UI
        boolean isHasGet = SimpleUtils.canSkinBeConvertible(item.tid, item.isown);
        // Ownership is recomputed on each bind. The bottom container is passed in because its
        // background also switches with ownership.
        updateUIFromOwned(isHasGet, (TextView) holder.getView(R.id.tv_exchange_goods_price), String.valueOf(item.credits), holder.getView(R.id.lv_store_goods_bottom));

        ImageView imageView = (ImageView) holder.getView(R.id.iv_item_prop_quality_flag);
        // Quality 2 and 3 each load their own badge drawable and show it. Any other quality makes
        // the badge INVISIBLE, so it keeps its layout space.
        if (item.quality == 2) {
            GlideUtils.loadImageView(mContext, "", imageView,
                    R.drawable.icon_quality_2);
            ViewUtils.setViewVisibility(imageView, View.VISIBLE);
        } else if (item.quality == 3) {
            GlideUtils.loadImageView(mContext, "", imageView,
                    R.drawable.icon_quality_3);
            ViewUtils.setViewVisibility(imageView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(imageView, View.INVISIBLE);
        }

        holder.addOnClickListener(R.id.iv_item_prop_sale);
    }


    @SuppressLint("RtlHardcoded")
    private void updateUIFromOwned(boolean isHasGet, TextView textView, String credits, View hasGet) {
        // Each branch resets text, drawables, gravity, color and background, because a recycled
        // card may come from the other state.
        if (isHasGet) {//拥有
            textView.setText("\u5df2\u62e5\u6709");
            // Clearing the compound drawables and padding removes any credits icon left from an
            // earlier unowned bind.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            hasGet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_store_goods_bottom_has));
        } else {//未拥有
            textView.setText(credits);
            // API 17 and above place the icon at the start edge, which follows layout direction.
            // Older versions fall back to a left drawable loaded through ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.flow_img_exp_title, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.flow_img_exp_title),
                        null, null, null);
            }
            // RIGHT is a fixed direction rather than END, which is why the method carries
            // SuppressLint("RtlHardcoded").
            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#A95D35"));
            hasGet.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_store_goods_bottom));
        }
    }
}
