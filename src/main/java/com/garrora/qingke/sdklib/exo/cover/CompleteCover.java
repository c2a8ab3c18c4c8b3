/*
 * Shows a dimmed overlay with a centred replay button when playback completes, and hides it again
 * when a new source is set or playback starts. Its visibility is mirrored into the group value
 * KEY_COMPLETE_SHOW. ControllerCover listens for that key and hides its bars while the value is
 * true. The same value lets this overlay reappear if the cover is attached again after completion.
 * Pressing replay clears the flag and then asks for a replay.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;

/**
 * 播放完成后显示重播按钮；complete_show写入GroupValue，控制栏据此隐藏
 */
public class CompleteCover extends BaseCover {

    private TextView mReplay;

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#99000000"));
        mReplay = new TextView(context);
        mReplay.setTextColor(Color.WHITE);
        mReplay.setBackgroundColor(Color.parseColor("#FF8A00"));
        mReplay.setPadding(40, 16, 40, 16);
        mReplay.setText("重播");
        root.addView(mReplay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The overlay starts hidden; only setPlayCompleteState shows it.
        root.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the overlay and the group value first, then sends the replay request.
                setPlayCompleteState(false);
                requestReplay(null);
            }
        });
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Brings the overlay back on re-attach while completion is still recorded in the group
        // value.
        if (getGroupValue().getBoolean(DataInter.Key.KEY_COMPLETE_SHOW)) {
            setPlayCompleteState(true);
        }
    }

    private void setPlayCompleteState(boolean state) {
        setCoverVisibility(state ? View.VISIBLE : View.GONE);
        // ControllerCover's group listener filters on this key and hides its controls when the
        // value is true.
        getGroupValue().putBoolean(DataInter.Key.KEY_COMPLETE_SHOW, state);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                // This check keeps ordinary starts from rewriting KEY_COMPLETE_SHOW when the
                // overlay is already hidden.
                if (getView().getVisibility() == View.VISIBLE) {
                    setPlayCompleteState(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }
}
