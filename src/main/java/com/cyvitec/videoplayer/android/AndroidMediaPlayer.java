/*
 * Adapts the Android MediaPlayer to the IQkAudioPlayer contract. It keeps a byte state code beside
 * the player and pushes every change of that code to the bound controller. setUp builds a fresh
 * MediaPlayer, registers this object for its callbacks and starts asynchronous preparation.
 * onPrepared, onCompletion and onError then move the state forward as playback goes on.
 * setmController must run before setUp, release or any callback, since those use the controller
 * without a null check.
 */
package com.cyvitec.videoplayer.android;

import android.content.Context;
import android.media.MediaPlayer;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.videoplayer.audiopl.IQkAudioPlayer;
import com.cyvitec.videoplayer.audiopl.QkAudioPlayerController;
import com.cyvitec.videoplayer.qkplayer.LogUtil;

public class AndroidMediaPlayer implements IQkAudioPlayer, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until setUp and again after release. Each method that touches it checks for null first,
     * so calls made before setUp do nothing or return 0 or false.
     */
    private MediaPlayer mediaPlayer;
    private QkAudioPlayerController playerController;
    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering playing,
    // 6 buffering paused, 7 completed, -1 and 13 error
    private byte state = 0;
    /**
     * Last level passed to setVolume, on a 0 to 100 scale. getVolume reports this field and does
     * not read the level back from MediaPlayer.
     */
    private int volume;
    /**
     * Set in setUp before setDataSource. onPrepared starts playback on its own only when this is
     * non-null.
     */
    private String mUrl;

    /**
     * The context is not used. The MediaPlayer is built later, in init.
     */
    public AndroidMediaPlayer(Context context) {
    }

    /**
     * 初始化
     */
    private void init() {
        mediaPlayer = new MediaPlayer();
        // This object is registered for all seven callbacks, so state changes flow in through
        // onPrepared, onCompletion and onError.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void setmController(QkAudioPlayerController controller) {
        playerController = controller;
        // Hands this player to the controller too, so the binding runs both ways.
        playerController.setmQkAudioPlayer(this);
    }

    @Override
    public void setUp(String url) {
        Logger.d( "wng", "setUp : " + url);
        // An earlier player is released directly, not through release(). As a result the
        // controller is not reset and the state is not set back to 0 here.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        init();
        Logger.d( "wng", "setUp after init() call : " + url);

        try {
            mUrl = url;
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once. onPrepared later moves the state from 1 to 2 and then
            // to 3. If setDataSource throws, the error state -1 is reported to the controller.
            mediaPlayer.prepareAsync();
            state = 1;
            playerController.onPlayStateChanged(state);
        } catch (Exception e) {
            e.printStackTrace();
            state = -1;
            playerController.onPlayStateChanged(state);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer == null) return;
        Logger.d( "wng", "start");
        try {
            // Leaves the state unchanged and sends no notification. restart wraps this call with
            // the state update.
            mediaPlayer.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(long position) {
        if (mediaPlayer == null) return;
        try {
            // The long position is narrowed to int milliseconds, the type MediaPlayer.seekTo
            // takes. Seeking first makes playback resume at that point. The state field is not
            // updated.
            mediaPlayer.seekTo((int) position);
            mediaPlayer.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void restart() {
        if (mediaPlayer == null) return;
        // Paused (4) or playing (3) resumes as playing (3), and buffering-paused (6) resumes as
        // buffering-playing (5). For example, from state 4 start() runs and the controller
        // receives 3.
        if (state == 4 || state == 3) {
            start();
            state = 3;
            playerController.onPlayStateChanged(state);
            LogUtil.d( "STATE_PLAYING");
        } else if (state == 6) {
            start();
            state = 5;
            playerController.onPlayStateChanged(state);
            LogUtil.d( "STATE_BUFFERING_PLAYING");
        } else if (state == 7 || state == -1) {
            release();
            init();
            //TODO 是否需要重新setUp
        } else {
            // The remaining codes (0, 1, 2, 5 and 13) are only logged.
            LogUtil.d( "AndroidMediaPlayer在mCurrentState == " + state + "时不能调用restart()方法.");
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) return;
        Logger.d( "wng", "pause");
        try {
            // Only playing (3) or prepared (2) can pause. Any other state, including 5, is left
            // alone and no notification is sent.
            if (state == 3 || state == 2) {
                mediaPlayer.pause();
                state = 4;
                playerController.onPlayStateChanged(state);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.seekTo((int) time);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(int v) {
        if (mediaPlayer == null) return;
        volume = v;
        // Maps the 0 to 100 scale to MediaPlayer's 0.0 to 1.0 gain on both channels, so 50 becomes
        // 0.5f. When no player exists yet, the value is dropped, not stored.
        mediaPlayer.setVolume(v / 100f, v / 100f);
    }

    @Override
    public boolean isIdle() {
        return state == 0;
    }

    @Override
    public boolean isPreparing() {
        return state == 1;
    }

    @Override
    public boolean isPrepared() {
        return state == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return state == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return state == 6;
    }

    @Override
    public boolean isPlaying() {
        // Asks MediaPlayer directly instead of reading the state field, so the answer can disagree
        // with the state code.
        if (mediaPlayer == null) return false;
        try {
            return mediaPlayer.isPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        return state == 4;
    }

    @Override
    public boolean isError() {
        // Both codes that the state comment lists as errors count here.
        return state == -1 || state == 13;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public int getMaxVolume() {
        return 100;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) return 0;
        try {
            // MediaPlayer reports milliseconds as an int, which is widened to long. The result is
            // 0 on failure or when there is no player.
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null) return 0;
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public float getSpeed(float speed) {
        return 1;
    }

    @Override
    public long getTcpSpeed() {
        return 1;
    }

    @Override
    public void releasePlayer() {
        release();
    }

    @Override
    public void release() {
        if (mediaPlayer == null) return;
        Logger.d( "wng", "release");
        mediaPlayer.release();
        mediaPlayer = null;
        // Back to idle. For the course study controller, reset() cancels its progress timer.
        state = 0;
        playerController.reset();
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentState() {
        // The raw byte code is widened to int, so -1 stays -1.
        return state;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.d( "wng", "onCompletion " + mp);
        state = 7;
        playerController.onPlayStateChanged(state);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.d( "wng", "onPrepared " + mp);
        // Reports prepared (2) first, then starts playback and reports playing (3), so the
        // controller sees both codes in that order. The course study controller starts its
        // progress timer on the 2.
        state = 2;
        playerController.onPlayStateChanged(state);
        if (mUrl != null) {
            mp.start();
            state = 3;
            playerController.onPlayStateChanged(state);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int i, int i1) {
        Logger.d( "wng", "onError " + mp + " , i: " + i + " , i1 : " + i1);
        // error -38 is ignored and does not change the state
        if (i == -38) {
            return true;
        }
        state = -1;
        playerController.onPlayStateChanged(state);
        // Returning false lets MediaPlayer go on to call onCompletion, which then replaces -1 with
        // 7. Returning true for -38 prevents that call.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int i, int i1) {
        Logger.d( "wng", "onInfo " + mp + " , i: " + i + " , i1 : " + i1);
        // Returning false marks the info as not handled. It is only logged.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
