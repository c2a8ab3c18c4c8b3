package com.cyvitec.videoplayer.audiopl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Base of the audio controllers. The player hands itself in through setmQkAudioPlayer and
 * reports each state code (see IQkAudioPlayer) to onPlayStateChanged. While the progress timer
 * runs, updateProgress is called on the main thread once a second.
 */
public abstract class QkAudioPlayerController extends FrameLayout {

    private static final long PROGRESS_INTERVAL = 1000;

    protected IQkAudioPlayer mQkAudioPlayer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mProgressTask;

    public QkAudioPlayerController(@NonNull Context context) {
        super(context);
    }

    public void setmQkAudioPlayer(IQkAudioPlayer qkAudioPlayer) {
        mQkAudioPlayer = qkAudioPlayer;
    }

    /**
     * 播放状态改变
     */
    public abstract void onPlayStateChanged(int playState);

    /**
     * 播放器释放后回到初始状态
     */
    public abstract void reset();

    /**
     * 刷新进度，由进度计时器调用
     */
    protected abstract void updateProgress();

    /**
     * 开始每秒刷新进度；已在运行的计时器先停掉，不会重复
     */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        mProgressTask = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        };
        mHandler.post(mProgressTask);
    }

    protected void cancelUpdateProgressTimer() {
        if (mProgressTask != null) {
            mHandler.removeCallbacks(mProgressTask);
            mProgressTask = null;
        }
    }
}
