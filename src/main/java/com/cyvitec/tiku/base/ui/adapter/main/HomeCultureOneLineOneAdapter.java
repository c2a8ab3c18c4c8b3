/*
 * Binds one row per OneLineOne entry: a title, an optional intro, either a tag text or a VIP icon,
 * and a cover image. Every row except the last also gets a bottom divider.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

public class HomeCultureOneLineOneAdapter extends BaseQuickAdapter<HomeRecomendListPackage.OneLineOne, BaseViewHolder> {

    HomeCultureOneLineOneAdapter() {
        super(R.layout.item_culture_child_row_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage.OneLineOne item, int position) {

        // The tag view is flagged on only when there is no VIP icon and a tag is present. The VIP
        // icon is flagged on whenever its URL is set, so the two are never both flagged on.
        helper.setText(R.id.tvTitle, item.title)
                .setGone(R.id.tvDescLess, !TextUtils.isEmpty(item.intro))
                .setText(R.id.tvDescLess, item.intro)
                .setGone(R.id.tvDescTagLess,
                         TextUtils.isEmpty(item.vip_free_icon) && !TextUtils.isEmpty(item.tag))
                .setText(R.id.tvDescTagLess, item.tag)
                .setGone(R.id.tvDescVipTagFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.tvDescVipTagFlag, item.vip_free_icon, R.drawable.ic_vip_tag);


        // Applies setFonntsBebasNeue to the price view on every bind.
        UiUtil.setFonntsBebasNeue(mContext, (TextView) helper.getView(R.id.tvCultureDescPrice));

        RoundedImageView roundedImageView = helper.getView(R.id.ivCultureIcon);
        GlideUtils.loadImageView(mContext, item.onpic, roundedImageView, R.drawable.book_cover_default);


        // Only the last position passes false for the divider. With 4 rows, only position 3 does,
        // so the list ends without a trailing line.
        if (getItemCount() - 1 == position) {
            helper.setGone(R.id.vBottomLineFlag, false);
        } else {
            helper.setGone(R.id.vBottomLineFlag, true);
        }

    }
}
