/*
 * Binds a list of entry tabs, each showing an icon from onpic and a name label.
 */
package com.cyvitec.tiku.question.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.question.R;

import java.util.List;

public class PunchOtherEnterAdapter extends BaseQuickAdapter<PunchCourseDetails.EnterTab, BaseViewHolder> {

    public PunchOtherEnterAdapter(List<PunchCourseDetails.EnterTab> enterInfo) {
        super(R.layout.que_item_punch_other_enter, enterInfo);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchCourseDetails.EnterTab item, int position) {
        // The name view's visibility flag is true only for a non-empty name, so a null or empty
        // name hides the label and leaves just the icon.
        helper.setText(R.id.tvPunchEnterName, item.name)
                .setGone(R.id.tvPunchEnterName, !TextUtils.isEmpty(item.name));
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) helper.getView(R.id.ivPunchEnterIcon));
    }
}
