/*
 * Turns the player's state codes into what the title and bottom bars show, and passes the bars'
 * clicks and seek-bar drags back to the player. One main-looper Handler runs two tasks: a progress
 * task that reposts itself every second from prepare until completion, error or reset, and a
 * one-shot task that hides the bars. mTracking keeps the ticks from moving the seek bar while a
 * finger is on it. mTopBottomVisible tracks the bars' visibility, so the listener hears only of
 * real changes. The buttons do nothing useful until setVideoPlayer has been called;
 * QkSpecialVideoPlayer.setController calls reset and then setVideoPlayer.
 */
package com.cyvitec.videoplayer.qkplayer.special;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyvitec.videoplayer.controller.OnBottomClickListener;
import com.cyvitec.videoplayer.controller.OnTitleClickListener;
import com.cyvitec.videoplayer.qkplayer.LogUtil;
import com.cyvitec.videoplayer.qkplayer.QkPlayerControllerListener;
import com.cyvitec.videoplayer.widget.BottomView;
import com.cyvitec.videoplayer.widget.TitleView;

/**
 * Controller laid over QkSpecialVideoPlayer: the title bar (back and title) at the top and the
 * bottom bar (play/pause, times, seek bar, full screen) at the bottom. A tap elsewhere shows or
 * hides both bars; while the video plays they hide by themselves after a while. Progress is
 * refreshed once a second and passed on to the page's QkPlayerControllerListener. A listener that
 * also implements QkSpecialControllerListener gets the back button when not in full screen.
 */
public class QKSpecialPlayerController extends FrameLayout implements View.OnClickListener,
        OnTitleClickListener, OnBottomClickListener {

    /**
     * Milliseconds between progress ticks; mProgressTask reposts itself with this delay.
     */
    private static final long PROGRESS_INTERVAL = 1000;
    /**
     * 播放时控制栏自动隐藏的延时
     */
    private static final long DISMISS_DELAY = 8000;
    /**
     * BottomView shows the pause icon for its state 2 and the play icon for the others.
     */
    private static final int BOTTOM_STATE_PLAYING = 2;
    /**
     * Shows the play icon.
     */
    private static final int BOTTOM_STATE_STOPPED = 0;

    private QkSpecialVideoPlayer mVideoPlayer;
    private QkPlayerControllerListener mListener;
    private TitleView mTitleView;
    private BottomView mBottomView;
    private boolean mDebugModle;
    /**
     * Starts true because both bars are added visible; setTopBottomVisible compares against it, so
     * it must match the bars' real visibility.
     */
    private boolean mTopBottomVisible = true;
    /**
     * 正在拖动进度条，进度刷新不改动进度条
     */
    private boolean mTracking;

    /**
     * Both tasks run on the main thread, where the views may be changed; removeCallbacks on this
     * handler is the only way they are cancelled.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The first run comes straight from post, and each run queues the next, so the chain goes on
     * until cancelUpdateProgressTimer removes it.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    /**
     * Checks the state when it fires, so it hides the bars only while playing or buffering while
     * playing.
     */
    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
                setTopBottomVisible(false);
            }
        }
    };

    public QKSpecialPlayerController(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mTitleView = new TitleView(context);
        mTitleView.setOnTitleClickListener(this);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomView = new BottomView(context);
        mBottomView.setOnBottomClickListener(this);
        addView(mBottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setOnClickListener(this);
    }

    /**
     * Package-private; until it is called, play/pause only re-enables its button, and full screen
     * and seeking do nothing.
     */
    void setVideoPlayer(QkSpecialVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public void setTitle(String title) {
        mTitleView.setTitle(title);
    }

    /**
     * 调试模式下把每次状态变化写进日志
     */
    public void setDebugModle(boolean debugModle) {
        mDebugModle = debugModle;
    }

    public void setQkPlayerControllerListener(QkPlayerControllerListener listener) {
        mListener = listener;
    }

    /**
     * 播放状态改变，状态值见 QkSpecialVideoPlayer
     */
    public void onPlayStateChanged(int playState) {
        if (mDebugModle) {
            LogUtil.d("QKSpecialPlayerController onPlayStateChanged ——> " + playState);
        }
        switch (playState) {
            case QkSpecialVideoPlayer.STATE_IDLE:
                reset();
                break;
            case QkSpecialVideoPlayer.STATE_PREPARING:
                // The pause icon already shows while preparing, because the player starts by
                // itself once prepared.
                mBottomView.setPlayState(BOTTOM_STATE_PLAYING);
                setKeepScreenOn(true);
                break;
            case QkSpecialVideoPlayer.STATE_PREPARED:
                mBottomView.setPlayState(BOTTOM_STATE_PLAYING);
                // The ticks start here; PLAYING follows right after, from the same onPrepared call
                // in the player.
                startUpdateProgressTimer();
                break;
            case QkSpecialVideoPlayer.STATE_PLAYING:
            case QkSpecialVideoPlayer.STATE_BUFFERING_PLAYING:
                mBottomView.setPlayState(BOTTOM_STATE_PLAYING);
                setKeepScreenOn(true);
                // Every entry into either playing state restarts the 8-second countdown; for
                // example, buffering ending moves 5 to 3 and starts it afresh.
                startDismissTopBottomTimer();
                break;
            case QkSpecialVideoPlayer.STATE_PAUSED:
            case QkSpecialVideoPlayer.STATE_BUFFERING_PAUSED:
                mBottomView.setPlayState(BOTTOM_STATE_STOPPED);
                setKeepScreenOn(false);
                setTopBottomVisible(true);
                break;
            case QkSpecialVideoPlayer.STATE_COMPLETED:
                // Stops the ticks, so none can pull the bar back from the full values set below.
                cancelUpdateProgressTimer();
                // The bar ends full, as the last tick may have come up to a second early.
                long duration = mVideoPlayer.getDuration();
                mBottomView.setProgress((int) duration);
                mBottomView.setCurrentTime((int) duration);
                mBottomView.setPlayState(BOTTOM_STATE_STOPPED);
                setKeepScreenOn(false);
                setTopBottomVisible(true);
                if (mListener != null) {
                    // Fired once per completion, after the bars are shown again.
                    mListener.playComplete(true);
                }
                break;
            case QkSpecialVideoPlayer.STATE_ERROR:
                // In the error state getDuration and getCurrentPosition return 0, so further ticks
                // would only zero the bar.
                cancelUpdateProgressTimer();
                mBottomView.setPlayState(BOTTOM_STATE_STOPPED);
                setKeepScreenOn(false);
                setTopBottomVisible(true);
                Toast.makeText(getContext(), "视频播放出错，点击播放按钮重试", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * @param mode OrientationUtil.HORIZONTAL in full screen, else OrientationUtil.VERTICAL
     */
    public void onPlayModeChanged(int mode) {
        mBottomView.setOrientation(mode);
    }

    /**
     * Back to the look before playing: timers stopped, progress and times at zero, bars shown.
     */
    public void reset() {
        cancelUpdateProgressTimer();
        // Cleared so that the next ticks write to the seek bar again, even if a drag was cut off.
        mTracking = false;
        mBottomView.setProgressMax(0);
        mBottomView.setProgress(0);
        mBottomView.setCurrentTime(0);
        mBottomView.setTotalTime(0);
        mBottomView.setPlayState(BOTTOM_STATE_STOPPED);
        setKeepScreenOn(false);
        setTopBottomVisible(true);
    }

    private void updateProgress() {
        if (mVideoPlayer == null) {
            return;
        }
        // Both values are 0 outside the playback state; they are cast to int for the bar, which is
        // enough for about 24 days in milliseconds.
        long position = mVideoPlayer.getCurrentPosition();
        long duration = mVideoPlayer.getDuration();
        // While dragging, the thumb and current time follow the finger; the total time, buffer and
        // listener are still updated.
        if (!mTracking) {
            mBottomView.setProgressMax((int) duration);
            mBottomView.setProgress((int) position);
            mBottomView.setCurrentTime((int) position);
        }
        mBottomView.setTotalTime((int) duration);
        mBottomView.setSecondProgress(mVideoPlayer.getBufferPercentage());
        if (mListener != null) {
            mListener.playerProcessChange(duration, position);
        }
    }

    private void startUpdateProgressTimer() {
        // Cancelling first keeps a single chain queued; without it a second start would give two
        // updates a second.
        cancelUpdateProgressTimer();
        mHandler.post(mProgressTask);
    }

    private void cancelUpdateProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    private void startDismissTopBottomTimer() {
        // Removing the pending task makes the countdown begin again at the full 8000 ms.
        cancelDismissTopBottomTimer();
        mHandler.postDelayed(mDismissTask, DISMISS_DELAY);
    }

    private void cancelDismissTopBottomTimer() {
        mHandler.removeCallbacks(mDismissTask);
    }

    /**
     * 显示或隐藏顶部和底部控制栏；只在有变化时通知页面
     */
    private void setTopBottomVisible(boolean visible) {
        // Runs before the equality check, so even a call that changes nothing stops a pending
        // auto-hide; for example, a pause while the bars are visible.
        cancelDismissTopBottomTimer();
        if (mTopBottomVisible == visible) {
            return;
        }
        mTopBottomVisible = visible;
        mTitleView.setVisibility(visible ? VISIBLE : GONE);
        mBottomView.setVisibility(visible ? VISIBLE : GONE);
        if (mListener != null) {
            mListener.isShowSeekBarShow(visible);
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the controller's own background reach here; the bars' buttons report
        // through the title and bottom listeners.
        if (v == this) {
            setTopBottomVisible(!mTopBottomVisible);
            // The countdown also starts when paused, but mDismissTask then leaves the bars shown.
            if (mTopBottomVisible) {
                startDismissTopBottomTimer();
            }
        }
    }

    @Override
    public void onTitleBackClick() {
        // In full screen the back button only leaves full screen; otherwise it goes to a listener
        // that implements QkSpecialControllerListener, and else does nothing.
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            mVideoPlayer.exitFullScreen();
        } else if (mListener instanceof QkSpecialControllerListener) {
            ((QkSpecialControllerListener) mListener).ivBackProcess();
        }
    }

    @Override
    public void onPlayPauseClick() {
        if (mVideoPlayer == null) {
            mBottomView.setPlayPauseEnable(true);
            return;
        }
        // Kept so that a call that leaves the state unchanged can be detected afterwards.
        int stateBefore = mVideoPlayer.getCurrentState();
        // Preparing and prepared match no branch, so the state stays as it was and the button is
        // enabled again below.
        if (mVideoPlayer.isIdle()) {
            mVideoPlayer.start();
        } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            mVideoPlayer.pause();
        } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()
                || mVideoPlayer.isCompleted() || mVideoPlayer.isError()) {
            mVideoPlayer.restart();
        }
        // BottomView disables the button until the next state; with no change it is enabled again.
        if (mVideoPlayer.getCurrentState() == stateBefore) {
            // For example, start() with no url logs and returns, leaving state 0, so the button
            // must not stay disabled.
            mBottomView.setPlayPauseEnable(true);
        }
    }

    @Override
    public void onExpandableClick() {
        if (mVideoPlayer == null) {
            return;
        }
        if (mVideoPlayer.isFullScreen()) {
            mVideoPlayer.exitFullScreen();
        } else {
            mVideoPlayer.enterFullScreen();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags change the time label here; the ticks already set it together with the
        // progress.
        if (fromUser) {
            mBottomView.setCurrentTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticks from moving the thumb under the finger, and keeps the bars from hiding
        // during the drag.
        mTracking = true;
        cancelDismissTopBottomTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before the null check, so the ticks write to the bar again even when there is no
        // player.
        mTracking = false;
        if (mVideoPlayer == null) {
            return;
        }
        // The seek bar runs in milliseconds, like the player.
        mVideoPlayer.seekTo(seekBar.getProgress());
        // The countdown restarts only while playing; when paused, the bars stay up.
        if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
            startDismissTopBottomTimer();
        }
    }
}
