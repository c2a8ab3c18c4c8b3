/*
 * Wraps one decoder chosen by plan id and sits between it and the caller. Every player event and
 * error from the decoder passes through internal listeners before it reaches the caller's
 * listeners. Those internal listeners also start and stop a main-thread timer. While the data
 * source enables progress callbacks, the timer posts PLAYER_EVENT_ON_TIMER_UPDATE with position,
 * duration and buffer percentage at the source's interval. Control calls go to the decoder
 * unchanged, and activityOnPause and activityOnResume work as a pair so that only playback paused
 * by the page is resumed.
 */
package com.garrora.qingke.sdklib.pbs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.garrora.qingke.sdklib.pbs.config.PlayerConfig;
import com.garrora.qingke.sdklib.pbs.config.PlayerLibrary;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.entity.DecoderPlan;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.garrora.qingke.sdklib.pbs.player.SysMediaPlayer;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

/**
 * 不带界面的播放器：按解码方案创建解码器，转发播放事件，并按数据源设置回调播放进度
 */
public class AVPlayer {

    private final BaseInternalPlayer mInternalPlayer;
    /**
     * Bound to the main looper, so timer ticks and the progress events they send always run on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DataSource mDataSource;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    /**
     * activityOnPause时正在播放，回到前台时需要继续
     */
    private boolean isPausedByActivity;

    /**
     * 使用默认解码方案
     */
    public AVPlayer() {
        this(PlayerConfig.getDefaultPlanId());
    }

    /**
     * The listeners are attached right after the decoder is created, so the decoder emits no event
     * that bypasses them. An unknown planId still gives a working player because createPlayer
     * falls back to SysMediaPlayer.
     */
    public AVPlayer(int planId) {
        mInternalPlayer = createPlayer(planId);
        mInternalPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mInternalPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    /**
     * The context comes from PlayerLibrary first and from ApplicationContextProvider if init was
     * never called. The plan's class is loaded by name and built through its (Context)
     * constructor. If the plan is missing or reflection fails for any reason, the exception is
     * printed and a SysMediaPlayer is returned instead, so the result is never null.
     */
    private static BaseInternalPlayer createPlayer(int planId) {
        Context context = PlayerLibrary.getAppContext();
        if (context == null) {
            context = ApplicationContextProvider.getApplicationContext();
        }
        DecoderPlan plan = PlayerConfig.getPlan(planId);
        if (plan != null) {
            try {
                return (BaseInternalPlayer) Class.forName(plan.getClassPath())
                        .getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new SysMediaPlayer(context);
    }

    /**
     * Start and resume (re)start the progress timer, while pause, stop, reset, destroy and
     * completion stop it. The event is then passed on unchanged, so the caller sees it after the
     * timer state has been updated.
     */
    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case PLAYER_EVENT_ON_START:
                case PLAYER_EVENT_ON_RESUME:
                    startTimer();
                    break;
                case PLAYER_EVENT_ON_PAUSE:
                case PLAYER_EVENT_ON_STOP:
                case PLAYER_EVENT_ON_RESET:
                case PLAYER_EVENT_ON_DESTROY:
                case PLAYER_EVENT_ON_PLAY_COMPLETE:
                    stopTimer();
                    break;
                default:
                    break;
            }
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
            }
        }
    };

    /**
     * Any error stops progress updates before the caller is told about it.
     */
    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            stopTimer();
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    /**
     * Re-posts itself after each tick, so it runs until stopTimer removes it. It also stops on its
     * own, returning without re-posting, once the data source is cleared or its progress callbacks
     * are turned off. Each tick takes a Bundle from BundlePool even when no listener is set. With
     * the default interval of 1000, a 60 s clip yields about 60 updates.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDataSource == null || !mDataSource.isEnablePlayProgressCallBack()) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, mInternalPlayer.getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, mInternalPlayer.getDuration());
            bundle.putInt(EventKey.INT_ARG3, mInternalPlayer.getBufferPercentage());
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            }
            // The interval is read on every tick, so changing it on the same DataSource takes
            // effect from the next update.
            mHandler.postDelayed(this, mDataSource.getCounterInterval());
        }
    };

    private void startTimer() {
        // Removing the runnable first keeps at most one pending tick, so repeated start or resume
        // events do not stack timers.
        stopTimer();
        if (mDataSource != null && mDataSource.isEnablePlayProgressCallBack()) {
            mHandler.post(mTimerRunnable);
        }
    }

    private void stopTimer() {
        mHandler.removeCallbacks(mTimerRunnable);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /**
     * Clears the page-pause flag, so that returning to the page after a source switch does not
     * resume the new source. The source is stored before the decoder sees it, so the timer and
     * getSourceUrl already use the new one.
     */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        isPausedByActivity = false;
        mInternalPlayer.setDataSource(dataSource);
    }

    /**
     * 当前数据源的地址：网络或本地地址，没有时为assets路径
     */
    public String getSourceUrl() {
        if (mDataSource == null) {
            return null;
        }
        // When both data and assetsPath are set, data wins. A source with only a Uri returns null
        // here.
        if (!TextUtils.isEmpty(mDataSource.getData())) {
            return mDataSource.getData();
        }
        return mDataSource.getAssetsPath();
    }

    /**
     * 从数据源设置的位置开始播放
     */
    public void start() {
        start(mDataSource == null ? 0 : mDataSource.getStartPos());
    }

    public void start(int msc) {
        mInternalPlayer.start(msc);
    }

    public void pause() {
        mInternalPlayer.pause();
    }

    public void resume() {
        mInternalPlayer.resume();
    }

    public void seekTo(int msc) {
        mInternalPlayer.seekTo(msc);
    }

    public void stop() {
        mInternalPlayer.stop();
    }

    public void reset() {
        mInternalPlayer.reset();
    }

    /**
     * 重新加载当前数据源，从msc毫秒处播放
     */
    public void rePlay(int msc) {
        // Does nothing without a stored source. Otherwise the decoder reloads the same source, and
        // SysMediaPlayer builds a new MediaPlayer for it.
        if (mDataSource != null) {
            mInternalPlayer.setDataSource(mDataSource);
            mInternalPlayer.start(msc);
        }
    }

    /**
     * 停止并释放当前数据源，之后可设置新的数据源
     */
    public void releaseMediaSource() {
        // The timer is stopped here directly as well as through the reset event, so it stops even
        // if the decoder emits no reset event; SysMediaPlayer emits none when it has no
        // MediaPlayer.
        stopTimer();
        mInternalPlayer.reset();
    }

    /**
     * 释放并清除当前数据源
     */
    public void removeMediaSource() {
        releaseMediaSource();
        // Cleared after the reset, so afterwards the timer and getSourceUrl see no source and
        // start() begins at 0.
        mDataSource = null;
    }

    public void destroy() {
        // The timer is stopped first, so no tick asks the decoder for its position after the
        // decoder is released.
        stopTimer();
        mInternalPlayer.destroy();
    }

    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    /**
     * 视频画面输出的Surface，为null时只播放声音
     */
    public void setSurface(Surface surface) {
        mInternalPlayer.setSurface(surface);
    }

    public void setVolume(float left, float right) {
        mInternalPlayer.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        mInternalPlayer.setLooping(looping);
    }

    public int getBufferPercentage() {
        return mInternalPlayer.getBufferPercentage();
    }

    public int getState() {
        return mInternalPlayer.getState();
    }

    public int getDuration() {
        return mInternalPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    /**
     * 页面进入后台时暂停正在进行的播放
     */
    public void activityOnPause() {
        // The flag is set only while playing. A page pause during a user pause leaves it false, so
        // activityOnResume will not restart playback the user had paused.
        if (isPlaying()) {
            isPausedByActivity = true;
            pause();
        }
    }

    /**
     * 页面回到前台时继续因activityOnPause暂停的播放
     */
    public void activityOnResume() {
        // The flag is cleared before resuming, so a second activityOnResume call does nothing.
        if (isPausedByActivity) {
            isPausedByActivity = false;
            resume();
        }
    }
}
