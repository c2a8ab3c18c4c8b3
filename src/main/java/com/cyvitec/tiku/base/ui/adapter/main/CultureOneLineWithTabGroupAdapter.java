/*
 * Binds VipGoods into the three-line culture course row, the same layout and view ids the course
 * rows of CultureDetailListAdapter use, with the cover read from pic rather than onpic.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.text.TextUtils;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;

public class CultureOneLineWithTabGroupAdapter extends BaseQuickAdapter<VipCourseListRes.VipGoods, BaseViewHolder> {

    /**
     * Package-private, so only classes in this package can create it.
     */
    CultureOneLineWithTabGroupAdapter() {
        super(R.layout.item_culture_child_row_three);
    }

    @Override
    protected void convert(BaseViewHolder mHelper, VipCourseListRes.VipGoods item, int position) {
        // Unlike the detail list row, the intro view's flag here follows whether intro is
        // non-empty; the tag and VIP flags still exclude each other.
        mHelper.setText(R.id.tvTitle, item.title)
                .setGone(R.id.tvDescLess, !TextUtils.isEmpty(item.intro))
                .setText(R.id.tvDescLess, item.intro)
                .setGone(R.id.tvDescTagLess, TextUtils.isEmpty(item.vip_free_icon) && !TextUtils.isEmpty(item.tag))
                .setText(R.id.tvDescTagLess, item.tag)
                .setGone(R.id.tvDescVipTagFlag, !TextUtils.isEmpty(item.vip_free_icon))
                .setImageResource(R.id.tvDescVipTagFlag, item.vip_free_icon, R.drawable.ic_vip_tag)
                .setImageResource(R.id.ivCultureIcon, item.pic, R.drawable.book_cover_default);
        UiUtil.setFonntsBebasNeue(mContext, mHelper.getView(R.id.tvCultureDescPrice));
    }
}
