/*
 * Shows a tappable completion text over the player and hides it again, storing whether it is
 * showing under the "complete_show" key of the group value. Player event -99016 shows it, while
 * -99015 and -99001 hide it. A tap hides it, reports the click to the analytics helper, then
 * forwards the click to any listener set through setTvPlayCompleteListener.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.exo.R;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;

/**
 * 播放完成后展示的封面
 */
public class CompleteBtnCover extends BaseCover {

    private TextView tvPlayComplete;
    /**
     * Optional caller handler; while it is null, a tap only hides the cover and is tracked.
     */
    private View.OnClickListener btnCompleteListener;

    public CompleteBtnCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The view only exists once onCreateCoverView has inflated the layout, so the lookup and
        // listener wiring happen at bind time.
        tvPlayComplete = findViewById(R.id.tvPlayComplete);
        tvPlayComplete.setOnClickListener(mOnClickListener);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Re-shows the cover only when the stored flag says it was showing, so a cover moved to
        // another window keeps its completed state.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Hides the view without touching the flag, so the stored state survives the detach for
        // the next attach.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    private void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        // Keeping the flag in step with visibility is what lets onCoverAttachedToWindow restore
        // the right state.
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
        return View.inflate(context, R.layout.qkexo_layout_complete_btn_cover, null);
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
            // The cover is hidden and its flag cleared before the caller's handler runs.
            setPlayCompleteState(false);
            if (btnCompleteListener != null) {
                btnCompleteListener.onClick(v);
            }
        }
    };

    public void setTvPlayCompleteListener(View.OnClickListener tvPlayCompleteListener) {
        btnCompleteListener = tvPlayCompleteListener;
    }
}
