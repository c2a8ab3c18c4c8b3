/*
 * Binds an AudioPracticeCardRes to one card of the touch card view. The constructor gives the base
 * CardAdapter the card layout and an empty list. convert then fills the holder's views with the
 * item's cover image, its title and a completed badge.
 */
package com.garrora.qingke.sdkmod.qua.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.com.ViewUtils;
import com.garrora.qingke.sdkmod.qua.R;
import com.garrora.qingke.sdkmod.qua.ui.entity.specal.AudioPracticeCardRes;
import com.garrora.qingke.sdkmod.qua.ui.widget.TouchCardView;

import java.util.ArrayList;

public class EngSpecialAudioPracticeCardAdapter extends TouchCardView.CardAdapter<AudioPracticeCardRes> {
    public EngSpecialAudioPracticeCardAdapter() {
        super(R.layout.qkqua_special_card_audio_practice, new ArrayList<>());
    }

    @Override
    protected void convert(TouchCardView.CardHolder holder, AudioPracticeCardRes item) {
        // The adapter stores no Context, so it takes one from the holder's content view for the
        // image load.
        Context mContext = holder.getContentView().getContext();

        RoundedImageView cardImageView = (RoundedImageView) holder.getView(R.id.ivCardImage);
        // Only a completeState of exactly 1 shows the badge. Any other value hides it with GONE,
        // so it takes no space.
        ViewUtils.setViewVisibility(holder.getView(R.id.ivReadCompleteState), item.completeState == 1 ? View.VISIBLE : View.GONE);
        TextView tvSpecialAudioCardTitle = (TextView) holder.getView(R.id.tvSpecialAudioCardTitle);
        GlideUtils.loadImageView(mContext, item.purl, cardImageView, R.drawable.qkqua_icon_share_report);
        tvSpecialAudioCardTitle.setText(UiUtil.getSafeString(item.title, ""));
    }
}
