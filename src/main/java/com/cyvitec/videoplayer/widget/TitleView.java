/*
 * Top bar of the player: it inflates the title bar layout, shows a title text, and forwards
 * back-button taps to one OnTitleClickListener. The listener is optional; with none set, a back
 * tap is only recorded by the analytics call.
 */
package com.cyvitec.videoplayer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.videoplayer.R;
import com.cyvitec.videoplayer.controller.OnTitleClickListener;

/**
 * @usage : 視頻播放頭部view
 */
public class TitleView extends LinearLayout implements View.OnClickListener {
    private OnTitleClickListener mLister;
    /**
     * Found once in init from the inflated layout, and used by setTitle afterwards.
     */
    private TextView tv_title;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view, so the lookups below find the title text and back
        // area among its children.
        LayoutInflater.from(context).inflate(R.layout.player_title_bar, this);
        tv_title = findViewById(R.id.tv_title);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
    }

    /**
     * 设置title
     *
     * @param title
     */
    public void setTitle(String title) {
        // A null or empty title is ignored and the text already shown stays, so a title cannot be
        // cleared through this method.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        tv_title.setText(title);
    }

    public void setOnTitleClickListener(OnTitleClickListener l) {
        mLister = l;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //神策数据埋点SDK
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Only the back area has this view as its click listener, but the id check keeps any other
        // view from triggering the back callback.
        if (v.getId() == R.id.rl_back) {
            if (mLister != null) {
                mLister.onTitleBackClick();
            }
        }
    }
}
