/*
 * Binds medal list rows. A row without a medal shows an empty background and the tvFuture view. A
 * row with a medal shows its image over a filled background, picked and dimmed by ownership.
 * GlideUtils loads every image.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter;

import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalListNode;

public class RnAiMedalAdapter extends BaseQuickAdapter<AiMedalListNode, BaseViewHolder>  {

    public RnAiMedalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiMedalListNode item, int position) {

        // A null medal marks an empty slot. imgMedal and tvFuture always get opposite visibility,
        // and both are set on every bind because holders are recycled.
        helper.setVisible(R.id.imgMedal,item.medal != null);
        helper.setVisible(R.id.tvFuture,item.medal == null);

        ImageView ivbg = helper.getView(R.id.ivBg);
        GlideUtils.loadImageView(mContext, item.medal == null ? R.drawable.qkrn_bg_item_medal_empty : R.drawable.qkrn_bg_item_medal , ivbg);

        if (item.medal != null) {
            ImageView ivMedal = helper.getView(R.id.imgMedal);
            // When isown == 1, onpic is shown at full opacity; any other value shows pic at 40%
            // alpha. qkrn_icon_default_medal is the fallback image.
            GlideUtils.loadImageView(mContext, item.isown == 1 ? item.medal.onpic : item.medal.pic, ivMedal,R.drawable.qkrn_icon_default_medal);
            if (item.isown == 1) {
                ivMedal.setAlpha(1.0f);
            } else {
                ivMedal.setAlpha(0.40f);
            }
        }

        helper.setText(R.id.tvName, item.title);

    }
}
