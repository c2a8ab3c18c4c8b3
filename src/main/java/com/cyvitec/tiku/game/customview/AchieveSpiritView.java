/*
 * A LinearLayout that inflates game_view_achieve_spirit into itself and shows an achievement's
 * picture in its ImageView through GlideUtils, with book_cover_default as the fallback image. The
 * one- and two-argument constructors chain to the three-argument one, so init runs once per
 * instance. The view registers itself as its own click listener, but a click is only reported to
 * the Sensors Data tracker.
 */
package com.cyvitec.tiku.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.AchievementEntity;

/**
 * 成就精灵
 */
public class AchieveSpiritView extends LinearLayout implements View.OnClickListener {
    public static final int CODE_ANIM_TO_PAUSE = 1;
    public static final int CODE_ANIM_TO_PLAY = 2;

    private ImageView svg_spirit;
    private AchievementEntity mStudyIndex;
    private boolean hasLoad;

    public AchieveSpiritView(Context context) {
        this(context, null);
    }

    public AchieveSpiritView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AchieveSpiritView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated in init before findViewById can locate svg_spirit.
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.game_view_achieve_spirit, this);
        svg_spirit = findViewById(R.id.svg_spirit);
        setOnClickListener(this);
    }

    public void setData(AchievementEntity studyIndex) {
        this.mStudyIndex = studyIndex;
        // A null entity is stored but returns early, so the previously loaded image stays on
        // screen.
        if (mStudyIndex == null) {
            return;
        }
        // GlideUtils receives the entity's pic field together with the default cover used as
        // placeholder.
        GlideUtils.loadImageView(getContext(), mStudyIndex.pic, svg_spirit, R.drawable.book_cover_default);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click for analytics. No other action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
