/*
 * Wraps an AVPlayer to play one audio path at a time and report elapsed time through a
 * CountDownTimer. play either resumes the loaded path from the position saved by pause or loads a
 * new path. For a new path it installs an event listener: one event starts the progress timer,
 * another clears the saved path and position and calls the complete listener. The interval and
 * progress listener are read when a timer is built, so setOnMediaProgressListener should be called
 * before play. pause, stop, release and each new load cancel the running timer.
 */
package com.garrora.qingke.sdkmod.spe.util;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.Logger;

public class ReadBookPlayWorker {
    /**
     * Player times are divided by this value; nothing in this class changes it from 1.0.
     */
    private float mPlaySpeed = 1.0f;
    private AVPlayer avPlayer = new AVPlayer();
    private DataSource dataSource = new DataSource();
    /**
     * Position saved by pause and used to resume the same path; it is reset to 0 on completion and
     * on stop.
     */
    private int currentPosition;
    /**
     * Path last loaded; it is cleared to an empty string on completion and on stop, so the next
     * play of that path loads it again.
     */
    private String currPath;
    private int mIntervalMs;
    private OnMediaCompleteListener onMediaCompleteListener;
    private OnMediaProgressListener onMediaProgressListener;
    private MediaProgressTimer mediaProgressTimer;

    public static ReadBookPlayWorker getReadBookPlayWorker() {
        // Returns a new instance on every call, not a shared one.
        return new ReadBookPlayWorker();
    }

    public ReadBookPlayWorker() {
        // The same DataSource is reused for every path, so this flag is set once for all of them.
        dataSource.setEnablePlayProgressCallBack(true);
    }

    public void play(String path) {
        if(avPlayer == null) return;

        // The same path as the one loaded resumes instead of reloading; TextUtils.equals also
        // matches a null path with a null currPath.
        if (TextUtils.equals(currPath, path)) {
            preparedToStart();
            return;
        }
        // The old source is stopped and released and its timer cancelled before the new path is
        // set, so the old timer sends no further progress.
        avPlayer.stop();
        avPlayer.releaseMediaSource();
        cancelTimer();
        Logger.d("播放器器: " + path);
        currPath = path;
        dataSource.setData(currPath);
        avPlayer.setDataSource(dataSource);
        avPlayer.setOnPlayerEventListener((EventCode, bundle) -> {
            switch (EventCode) {
                // 开始播放，启动进度计时
                case -99018:
                    // Example at speed 1.0: at 3000 ms of 10000 the timer runs for 7000 ms and
                    // reports elapsed time starting near 3000.
                    int currentTime = (int) (avPlayer.getCurrentPosition() / mPlaySpeed);
                    int duration = (int) (avPlayer.getDuration() / mPlaySpeed);
                    Logger.d("ReadBookPlayWorker", "currentTime: " + currentTime + " ,duration: " + duration);
                    mediaProgressTimer = new MediaProgressTimer(duration, mIntervalMs, currentTime,
                            onMediaProgressListener);
                    mediaProgressTimer.start();
                    break;
                // 播放完成
                case -99016:
                    cancelTimer();
                    Logger.d("ReadBookPlayWorker", "PLAYER_EVENT_ON_PLAY_COMPLETE 视频播放完成： " + onMediaCompleteListener);
                    // Clearing the path and position makes a later play of the same path load it
                    // again from the start.
                    currPath = "";
                    currentPosition = 0;
                    if (onMediaCompleteListener != null) {
                        onMediaCompleteListener.onMediaComplete();
                    }
                    break;
                default:
                    break;
            }
        });

        avPlayer.start();
    }

    private void preparedToStart() {
        // Passes the saved position, or 0 when none was saved; on this resume path the timer
        // starts here rather than from a player event.
        avPlayer.start(currentPosition > 0 ? currentPosition : 0);
        int currentTime = (int) (avPlayer.getCurrentPosition() / mPlaySpeed);
        int duration = (int) (avPlayer.getDuration() / mPlaySpeed);
        cancelTimer();
        mediaProgressTimer = new MediaProgressTimer(duration, mIntervalMs, currentTime,
                onMediaProgressListener);
        mediaProgressTimer.start();
    }

    public boolean isPlaying() {
        return avPlayer.isPlaying();
    }

    public void pause() {
        if (avPlayer != null) {
            avPlayer.pause();
            // The position is saved only here, so playing again after stop or completion starts
            // from 0.
            currentPosition = avPlayer.getCurrentPosition();
        }
        cancelTimer();
    }

    public void stop() {
        if (avPlayer != null) {
            avPlayer.stop();
            avPlayer.releaseMediaSource();
            currPath = "";
            currentPosition = 0;
            // The complete listener also fires on a manual stop, not only at the end of playback.
            if (onMediaCompleteListener != null) {
                onMediaCompleteListener.onMediaComplete();
            }
        }
        cancelTimer();
    }

    public void release() {
        cancelTimer();
        avPlayer.destroy();
    }

    private void cancelTimer() {
        if (mediaProgressTimer != null) {
            mediaProgressTimer.cancel();
        }
        mediaProgressTimer = null;
    }

    //音频播放的进度条
    private static class MediaProgressTimer extends CountDownTimer {
        private long mTotalMs;
        private OnMediaProgressListener mOnMediaProgressListener;

        MediaProgressTimer(long millisInFuture, long countDownInterval, int currentTime, OnMediaProgressListener onMediaProgressListener) {
            // Counts down only the remaining time, millisInFuture minus currentTime, while
            // mTotalMs keeps the full length for reporting.
            super(millisInFuture - currentTime, countDownInterval);
            mTotalMs = millisInFuture;
            mOnMediaProgressListener = onMediaProgressListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mOnMediaProgressListener != null) {
                // Elapsed time is the total minus what remains: with a total of 10000 and 4000
                // left it reports 6000.
                mOnMediaProgressListener.onMediaProgress(mTotalMs - millisUntilFinished,
                        mTotalMs);
            }
        }

        @Override
        public void onFinish() {
            if (mOnMediaProgressListener != null) {
                // Reports the full length at the end, so the listener always receives a final
                // value equal to the total.
                mOnMediaProgressListener.onMediaProgress(mTotalMs, mTotalMs);
            }
        }
    }

    public ReadBookPlayWorker setOnMediaProgressListener(int intervalMs,
                                                         OnMediaProgressListener onMediaProgressListener) {
        this.mIntervalMs = intervalMs;
        this.onMediaProgressListener = onMediaProgressListener;
        return this;
    }

    public ReadBookPlayWorker setOnMediaCompleteListener(OnMediaCompleteListener onMediaCompleteListener) {
        this.onMediaCompleteListener = onMediaCompleteListener;
        return this;
    }

    public interface OnMediaProgressListener {

        void onMediaProgress(long currentTime, long totalTime);
    }

    public interface OnMediaCompleteListener {

        void onMediaComplete();
    }
}
