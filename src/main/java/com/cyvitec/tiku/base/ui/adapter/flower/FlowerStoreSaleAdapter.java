/*
 * Binds cards for props the user can sell. Every card shows its credits with a flower icon, since
 * there is no owned state here. Each card also gets a quality badge for 2 or 3 and a clickable
 * sale icon. The presenter owns the selection: each bind reads presenter.hasSelected(item) to mark
 * the sale icon. After a selection changes, the item has to be rebound before the card reflects
 * it.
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
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

public class FlowerStoreSaleAdapter extends BaseQuickAdapter<ExchangeStoreRes.PackagePropInfo, BaseViewHolder> {

    /**
     * This must be non-null, because convert calls hasSelected on every bind of a non-null item.
     */
    ExchangeStorePresenter presenter;

    public FlowerStoreSaleAdapter(ExchangeStorePresenter presenter) {
        super(R.layout.flow_item_safflower_store_item_sale);
        this.presenter = presenter;

    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeStoreRes.PackagePropInfo item, final int postion) {
        if (item == null) {
            return;
        }
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) holder.getView(R.id.iv_main_image));
        holder.setText(R.id.tv_exchange_goods_name, item.name);
        //控制UI
        updateUIFromOwned((TextView) holder.getView(R.id.tv_exchange_goods_price), String.valueOf(item.credits));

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
            // INVISIBLE keeps the badge's space, so cards without a badge keep the same layout.
            ViewUtils.setViewVisibility(imageView, View.INVISIBLE);
        }

        // The click goes to the adapter's child click listener; its handler is expected to change
        // the presenter's selection.
        holder.addOnClickListener(R.id.iv_item_prop_sale);
        // The selected state is set on every bind, so a recycled holder never shows another item's
        // selection.
        holder.setSelected(R.id.iv_item_prop_sale, presenter.hasSelected(item));
    }


    @SuppressLint("RtlHardcoded")
    private void updateUIFromOwned(TextView textView, String credits) {
        // Unlike the buy and prop adapters, there is no owned branch; the credits text and icon
        // are always shown.
        textView.setText(credits);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_flower_store_flower, 0, 0, 0);
        } else {
            textView.setCompoundDrawables(ContextCompat.getDrawable(mContext, R.drawable.icon_flower_store_flower),
                    null, null, null);
        }
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        textView.setTextColor(Color.parseColor("#A95D35"));
        UiUtil.setFonntsBebasNeue(mContext, textView);
    }

}
