/*
 * Shows a replay area and a cover image after playback, using the same show and hide rules as the
 * text variant. Event -99016 shows it, while -99015 and -99001 hide it. The state is kept under
 * "complete_show" in the group value so that re-attaching restores it. By default a tap on the
 * replay area requests a replay and hides the cover. setmReplayClickListener swaps that default
 * handler out entirely, and getIvVideoCover and getmReplay hand the views to callers.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.exo.R;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;

/**
 * 播放完成后展示的封面
 */
public class CompleteImgCover extends BaseCover {

    private FrameLayout mReplay;
    private ImageView ivVideoCover;

    public CompleteImgCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay = findViewById(R.id.fl_replay);
        ivVideoCover = findViewById(R.id.ivVideoCover);
        // Default handler; it stays in place only until setmReplayClickListener installs another
        // one.
        mReplay.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only visibility changes here; the flag is left as it was so the next attach can restore
        // it.
        setCoverVisibility(View.GONE);
    }

    public ImageView getIvVideoCover() {
        return ivVideoCover;
    }

    public View getmReplay() {
        return mReplay;
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    /**
     * mReplay is assigned only in onReceiverBind, so this must be called after binding. The new
     * listener replaces the default one, so the replay request and the hiding no longer happen
     * unless the new listener does them.
     */
    public void setmReplayClickListener(View.OnClickListener clickListener) {
        this.mReplay.setOnClickListener(clickListener);
    }

    public void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        // Both classes read and write this same key, so whichever cover last changed it decides
        // what an attaching cover shows.
        getGroupValue().putBoolean("complete_show", state);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99016:
                setPlayCompleteState(true);
                break;
            case -99015:
            case -99001:
                setPlayCompleteState(false);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkexo_layout_complete_img_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // A replay is requested with no extra bundle, and only then is the cover hidden and
            // its flag cleared.
            requestReplay(null);
            setPlayCompleteState(false);
        }
    };
}
