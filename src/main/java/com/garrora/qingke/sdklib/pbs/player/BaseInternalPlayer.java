/*
 * Holds what every decoder shares: the current STATE_ value, the context and the two listeners.
 * Subclasses change state only through updateStatus, which drops repeats and otherwise emits
 * PLAYER_EVENT_ON_STATUS_CHANGE. They report everything else through submitPlayerEvent and
 * submitErrorEvent. AVPlayer installs its own listeners right after creating a decoder, so events
 * reach the caller through AVPlayer.
 */
package com.garrora.qingke.sdklib.pbs.player;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;

/**
 * 解码器的基类：维护播放状态并分发播放、错误事件。子类须有(Context)构造方法，由AVPlayer按解码方案反射创建
 */
public abstract class BaseInternalPlayer {

    /**
     * The negative values mark failure or end. Values 0 to 6 follow the MediaPlayer lifecycle from
     * idle to playback complete.
     */
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    protected final Context mContext;
    /**
     * Starts at IDLE before any source is set. It is private, so subclasses write it only through
     * updateStatus.
     */
    private int mCurrentState = STATE_IDLE;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public BaseInternalPlayer(Context context) {
        mContext = context;
    }

    public abstract void setDataSource(DataSource dataSource);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean looping);

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract int getBufferPercentage();

    public abstract void start();

    /**
     * 从msc毫秒处开始播放
     */
    public abstract void start(int msc);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msc);

    public abstract void stop();

    public abstract void reset();

    public abstract void destroy();

    public final int getState() {
        return mCurrentState;
    }

    protected final void updateStatus(int status) {
        // Writing the same state again is dropped, so listeners see one STATUS_CHANGE for each
        // real transition. For example, calling start() twice while started emits STATE_STARTED
        // only once.
        if (mCurrentState == status) {
            return;
        }
        mCurrentState = status;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, status);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        // With no listener set, the event is discarded and not queued.
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }
}
