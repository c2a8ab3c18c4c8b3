/*
 * Renders offline subject entries as bold tag chips, using the same layout as the course tags.
 * Selection is read from each entry's isChecked flag, so the adapter keeps no state of its own.
 * Toggling a subject means updating its flag and rebinding. It starts with an empty list.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineSubjectData;
import com.cyvitec.tiku.libpay.R;

import java.util.ArrayList;

public class PayOfflineSubjectTagAdapter extends BaseQuickAdapter<OfflineSubjectData, BaseViewHolder> {
    public PayOfflineSubjectTagAdapter() {
        super(R.layout.pay_item_subject_course_tag, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineSubjectData item, int positon) {
        TextView tv_tag = helper.getView(R.id.tvWord);
        tv_tag.getPaint().setFakeBoldText(true);
        tv_tag.setText(item.name);
        // Setting color and background in both branches resets recycled chips. Selected chips get
        // white text on the selected background, and the others get grey text on the normal
        // background.
        if (item.isChecked) {
            tv_tag.setTextColor(Color.WHITE);
            tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.pay_bg_tag_selected));
        } else {
            tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_828D93));
            tv_tag.setBackground(mContext.getResources().getDrawable(R.drawable.pay_bg_tag_normal));
        }
    }
}
