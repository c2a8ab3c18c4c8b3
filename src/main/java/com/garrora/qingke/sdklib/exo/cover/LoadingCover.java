/*
 * Shows a centered spinner in response to player events. Setting a data source, buffering start
 * and seek start show it. Render start, buffering end, seek completion, start, pause, stop, reset,
 * destroy and completion hide it. Any error event also hides it, and other event codes leave its
 * visibility unchanged.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;

/**
 * 加载中：设置数据源、缓冲、拖动时显示转圈，开始出画面或出错后隐藏
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout root = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; only setLoadingState changes it afterwards.
        root.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
            // Stays shown until one of the hiding events below arrives.
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO:
                setLoadingState(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_AUDIO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            // Pause is included so a spinner shown during buffering does not stay over a paused
            // player.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setLoadingState(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error code hides it, so it does not keep spinning once playback has failed.
        setLoadingState(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    /**
     * Toggles the cover view through setCoverVisibility, using GONE rather than INVISIBLE.
     */
    private void setLoadingState(boolean show) {
        setCoverVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }
}
