/*
 * Binds each OneLineTwoChild cell with its title, description, either a tag or a VIP icon, and a
 * picture that falls back to book_cover_default.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

public class HomeCultureOneLineTwoAdapter extends BaseQuickAdapter<HomeRecomendListPackage.OneLineTwoChild, BaseViewHolder> {

    HomeCultureOneLineTwoAdapter() {
        super(R.layout.item_culture_child_row_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage.OneLineTwoChild item, int position) {
        // The description uses setVisible, while the tag and VIP icon use setGone. The tag is
        // flagged on only when there is no VIP icon URL and a tag is set.
        helper.setText(R.id.tvTitleSmall, item.title)
                .setVisible(R.id.tvDescSmall, !TextUtils.isEmpty(item.desc))
                .setText(R.id.tvDescSmall, item.desc)
                .setGone(R.id.tvCultureLeftImageTag,
                         TextUtils.isEmpty(item.vip_free_icon) && !TextUtils.isEmpty(item.tag))
                .setText(R.id.tvCultureLeftImageTag, item.tag)
                .setGone(R.id.rivCultureCourseVipFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.rivCultureCourseVipFlag, item.vip_free_icon, R.drawable.ic_vip_tag)
                .setImageResource(R.id.rivHeaderIcon, item.pic, R.drawable.book_cover_default);
    }
}
