/*
 * Binds class-feed entries in a single-layout list, showing the avatar, the picture, an intro line
 * in two colours and the post time.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.ImageView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;

import java.util.ArrayList;

/**
 * 首页广告引导
 */

public class ClassesGuideAdapter extends BaseQuickAdapter<ClassesDynaEntity, BaseViewHolder> {

    public ClassesGuideAdapter() {
        super(R.layout.clas_adapter_guide, new ArrayList<ClassesDynaEntity>());
    }

    /**
     * A null item is skipped. Otherwise both images load with placeholders, and getShowText sets
     * uname plus two spaces in one colour and msg in another.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ClassesDynaEntity item, int position) {
        if (item == null) {
            return;
        }
        RoundedImageView avator = helper.getView(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, avator);
        ImageView dynaPicImageView = helper.getView(R.id.iv_dyna_pic);
        GlideUtils.loadAvatar(mContext, item.pic, R.drawable.book_cover_default, dynaPicImageView);
        helper.setText(R.id.tv_intro, UiUtil.getShowText(item.uname + "  ", item.msg, "", Color.parseColor("#1298e9"),
                Color.parseColor("#434d53"), -1, -1, -1, -1));
        // The post time is formatted by the same UiUtil.getDynaTime call the feed adapter uses.
        helper.setText(R.id.tv_time,UiUtil.getDynaTime(item.ctime));
    }
}
