/*
 * Plays a single audio URL through ExoPlayer behind the IQkAudioPlayer interface, keeps its own
 * integer play state and reports every change to a QkAudioPlayerController. setUp stores the URL
 * and resets, then start builds the player from the idle state. GoogleEventListener maps
 * ExoPlayer's state callbacks onto the integer states. restart and pause move between those
 * states, and after completion or an error restart rebuilds the player from scratch. Audio focus
 * is requested and abandoned by hand through AudioManager.
 */
package com.cyvitec.videoplayer.googleaudio;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.cyvitec.videoplayer.audiopl.IQkAudioPlayer;
import com.cyvitec.videoplayer.audiopl.QKAudioPlayerManager;
import com.cyvitec.videoplayer.audiopl.QkAudioPlayerController;
import com.cyvitec.videoplayer.qkplayer.LogUtil;

public class QkGoAudioPlayer implements IQkAudioPlayer {
    private Context mContext;
    private QkAudioPlayerController mController;
    private String mUrl;
    /**
     * Play state: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing,
     * 6 buffering while paused, 7 completed, -1 error, as the isX methods read it.
     */
    private int mCurrentState = 0;
    private SimpleExoPlayer simpleExoPlayer;
    private AudioManager mAudioManager;
    private GoogleEventListener eventListener;
    private boolean continueFromLastPosition = true;
    /**
     * Position the next built player seeks to. start(long), seekTo and an error restart set it,
     * and completion clears it.
     */
    private long skipToPosition;
    private int mBufferPercentage;

    public QkGoAudioPlayer(Context context) {
        // The application context is kept, so the player holds no activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public void setmController(QkAudioPlayerController mController) {

        this.mController = mController;
        // Links both ways: the controller gets a reference back to this player.
        this.mController.setmQkAudioPlayer(this);
    }

    @Override
    public void setUp(String url) {
        mUrl = url;
        // Releases any existing player and resets the controller, leaving the state idle so start
        // can run.
        release();
    }

    @Override
    public void start() {
        // Works only from idle; in any other state the call is logged and ignored.
        if (mCurrentState == 0) {
            // Registers this as the current player with the shared manager before building it.
            QKAudioPlayerManager.instance().setCurrentNiceAudioPlayer(this);
            initAudioManager();
            initMediaPlayer();
        } else {
            LogUtil.d("qkVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    @Override
    public void start(long position) {
        skipToPosition = position;
        start();
    }

    @Override
    public void restart() {
        if (simpleExoPlayer == null) return;
        // Paused or playing resumes directly, and buffering-paused resumes into buffering-playing.
        if (mCurrentState == 4 || mCurrentState == 3) {
            simpleExoPlayer.setPlayWhenReady(true);
            mCurrentState = 3;
            mController.onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == 6) {
            simpleExoPlayer.setPlayWhenReady(true);
            mCurrentState = 5;
            mController.onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            // After an error the position is saved first, so the rebuilt player resumes there.
            // After completion the saved position was already cleared, so playback starts over.
            if (mCurrentState == -1) {
                skipToPosition = simpleExoPlayer.getCurrentPosition();
            }
            // Release is needed because initMediaPlayer builds only when no player exists.
            release();
            initAudioManager();
            initMediaPlayer();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer == null) return;
        // Prepared or playing becomes paused, and buffering-playing becomes buffering-paused. Both
        // checks cannot match in one call, since state 4 is not 5.
        if (mCurrentState == 3 || mCurrentState == 2) {
            simpleExoPlayer.setPlayWhenReady(false);
            mCurrentState = 4;
            LogUtil.d("STATE_PAUSED");
            mController.onPlayStateChanged(mCurrentState);
        }
        if (mCurrentState == 5) {
            simpleExoPlayer.setPlayWhenReady(false);
            mCurrentState = 6;
            mController.onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }

    @Override
    public void seekTo(long time) {
        // Remembered even without a player, so the next initMediaPlayer seeks there; the position
        // is cast to int before seeking.
        skipToPosition = time;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo((int) time);
        }
    }


    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // Flag 0 changes the music stream volume without showing any system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public int getMaxVolume() {
        // Both volume getters return 0 until initAudioManager has run.
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public long getDuration() {
        return simpleExoPlayer != null ? simpleExoPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer != null ? simpleExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public void releasePlayer() {
        if (mAudioManager != null) {
            // Abandons focus, then detaches the listener before releasing the player so no later
            // callback changes the state. The state returns to idle without notifying the
            // controller.
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (simpleExoPlayer != null) {
            if (eventListener != null) {
                simpleExoPlayer.removeListener(eventListener);
                eventListener = null;
            }
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
        mCurrentState = 0;
    }

    @Override
    public void release() {
        releasePlayer();
        // Unlike releasePlayer, this also resets the controller.
        if (mController != null) mController.reset();
        Runtime.getRuntime().gc();
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public float getSpeed(float speed) {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    // 初始化MediaPlayer
    private void initMediaPlayer() {
        // An empty URL shows a toast and returns, leaving the state idle.
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(mContext, "没有音频播放地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds only when no player exists, so callers must release first.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = new SimpleExoPlayer.Builder(mContext.getApplicationContext()).setTrackSelector(new DefaultTrackSelector(mContext.getApplicationContext())).build();
            // The second argument is the HTTP user-agent string.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext.getApplicationContext(), "audio/mpeg");
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mUrl));
            concatenatingMediaSource.addMediaSource(mediaSource);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).build();
            // false means ExoPlayer does not manage audio focus; initAudioManager does that
            // instead.
            simpleExoPlayer.setAudioAttributes(audioAttributes, false);
            // Reports prepared before prepare is called; the listener then moves the state on as
            // ExoPlayer buffers and becomes ready.
            mCurrentState = 2;
            mController.onPlayStateChanged(mCurrentState);
            // Set before prepare so playback begins as soon as the source is ready.
            simpleExoPlayer.setPlayWhenReady(true);
            eventListener = new GoogleEventListener();
            // Added before prepare so the first buffering and ready callbacks are seen.
            simpleExoPlayer.addListener(eventListener);

            simpleExoPlayer.prepare(concatenatingMediaSource);
            // Zero means start from the beginning, so no seek is made.
            if (skipToPosition != 0) {
                simpleExoPlayer.seekTo((int) skipToPosition);
            }
            // The screen is kept on from here; in this class it is cleared only on completion.
            mController.setKeepScreenOn(true);
        }
    }


    // 初始化AudioManager
    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                // Requests lasting focus on the music stream, with no focus-change listener, once
                // per AudioManager instance.
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }


    /**
     * Maps ExoPlayer callbacks to the integer state and forwards each change to the controller;
     * the callbacks it does not handle are empty.
     */
    class GoogleEventListener implements Player.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, @Player.TimelineChangeReason int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            LogUtil.d("onPlayerStateChanged ——> playbackState=" + playbackState + " playWhenReady=" + playWhenReady);
            // ExoPlayer also reports idle after an error; this check keeps the error state rather
            // than overwriting it with idle.
            if (playbackState == Player.STATE_IDLE && mCurrentState != -1) {
                mCurrentState = 0;
                LogUtil.d("onPlayerStateChanged ——> STATE_IDLE 初始化状态");
                mController.onPlayStateChanged(mCurrentState);
            } else if (playbackState == Player.STATE_BUFFERING) {
                // Buffering splits on playWhenReady, with false giving 6 and true giving 5; ready
                // does the same with 4 and 3.
                if (!playWhenReady) {
                    mCurrentState = 6;
                    LogUtil.d("onPlayerStateChanged ——> 继续缓冲");
                } else {
                    mCurrentState = 5;
                    LogUtil.d("onPlayerStateChanged ——> 继续缓冲完，现在播放");
                }
                mController.onPlayStateChanged(mCurrentState);
            } else if (playbackState == Player.STATE_READY) {
                LogUtil.d("onPlayerStateChanged ——> 播放准备完毕");
                if (playWhenReady) {
                    mCurrentState = 3;
                } else {
                    mCurrentState = 4;
                }
                mController.onPlayStateChanged(mCurrentState);
            } else if (playbackState == Player.STATE_ENDED) {
                mCurrentState = 7;
                mController.onPlayStateChanged(mCurrentState);
                // Cleared so a restart after completion plays from the start.
                skipToPosition = 0;
                LogUtil.d("onPlayerStateChanged ——> 播放完成");
                mController.setKeepScreenOn(false);
            }

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Error state; restart then saves the current position and rebuilds the player.
            mCurrentState = -1;
            mController.onPlayStateChanged(mCurrentState);
        }

        @Override
        public void onPositionDiscontinuity(@Player.DiscontinuityReason int reason) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }
}
