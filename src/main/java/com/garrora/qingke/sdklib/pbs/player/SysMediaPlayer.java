/*
 * Drives an android.media.MediaPlayer and turns its callbacks into the base class's state changes
 * and events. setDataSource discards any previous MediaPlayer, builds a new one and prepares it
 * asynchronously. A start request that arrives before preparation ends is remembered in mStartPos
 * and carried out in onPrepared. start, pause, resume, seekTo and stop all check isInPlaybackState
 * first, so calls made in the wrong state are ignored instead of reaching MediaPlayer. Failures
 * while setting the source and MediaPlayer errors both go through onError, which sets STATE_ERROR
 * and sends an error event.
 */
package com.garrora.qingke.sdklib.pbs.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;

/**
 * 基于系统MediaPlayer的解码器（方案0）
 */
public class SysMediaPlayer extends BaseInternalPlayer {

    private MediaPlayer mMediaPlayer;
    /**
     * 准备完成后开始播放的位置，-1表示准备完成后不自动播放
     */
    private int mStartPos = -1;
    /**
     * Holds the latest percent from onBufferingUpdate, which getBufferPercentage returns as is in
     * any state.
     */
    private int mBufferPercentage;

    public SysMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        try {
            // Releasing first detaches the old player's listeners, so a late callback from it
            // cannot change this decoder's state. It also clears mStartPos.
            releasePlayer();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mVideoSizeChangedListener);
            // A non-empty assetsPath takes priority, then a Uri, then the data string.
            if (!TextUtils.isEmpty(dataSource.getAssetsPath())) {
                AssetFileDescriptor afd = mContext.getAssets().openFd(dataSource.getAssetsPath());
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // Closed once setDataSource has returned, because MediaPlayer holds its own
                // reference to the descriptor.
                afd.close();
            } else if (dataSource.getUri() != null) {
                mMediaPlayer.setDataSource(mContext, dataSource.getUri());
            } else {
                mMediaPlayer.setDataSource(dataSource.getData());
            }
            mMediaPlayer.setLooping(dataSource.isLoop());
            // INITIALIZED is set before prepareAsync, so a start call during preparation takes the
            // mStartPos branch instead of being ignored.
            updateStatus(STATE_INITIALIZED);
            mMediaPlayer.prepareAsync();
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
            // The DataSource travels in this event under SERIALIZABLE_DATA.
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        } catch (Exception e) {
            // Any exception during setup, such as a missing asset, is reported as ERROR_EVENT_IO
            // with the exception message, whatever kind of exception it was.
            onError(OnErrorEventListener.ERROR_EVENT_IO, e.getMessage());
        }
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            updateStatus(STATE_PREPARED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            // mStartPos is cleared before start() so the pending request runs once, and a value of
            // 0 starts without seeking. For example, start(3000) during preparation leads here to
            // a seek to 3000 followed by a start. With -1, the player stays PREPARED until start
            // is called.
            if (mStartPos >= 0) {
                int startPos = mStartPos;
                mStartPos = -1;
                if (startPos > 0) {
                    mp.seekTo(startPos);
                }
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            updateStatus(STATE_PLAYBACK_COMPLETE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            SysMediaPlayer.this.onError(OnErrorEventListener.ERROR_EVENT_COMMON, "what=" + what + ",extra=" + extra);
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    private final MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, width);
            bundle.putInt(EventKey.INT_ARG2, height);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
        }
    };

    /**
     * The state becomes ERROR before listeners are notified, so a listener that calls getState
     * sees the error. isInPlaybackState stays false until a new source is set.
     */
    private void onError(int code, String message) {
        updateStatus(STATE_ERROR);
        Bundle bundle = BundlePool.obtain();
        bundle.putString(EventKey.STRING_DATA, message);
        submitErrorEvent(code, bundle);
    }

    /**
     * Allows only PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETE, the states in which MediaPlayer
     * accepts start and seekTo.
     */
    private boolean isInPlaybackState() {
        int state = getState();
        return mMediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE
                && state != STATE_INITIALIZED && state != STATE_STOPPED && state != STATE_END;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    @Override
    public boolean isPlaying() {
        // The state is checked first, so MediaPlayer.isPlaying is never called on a released or
        // unprepared player.
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 outside playback states, for example during preparation or after an error.
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        } else if (getState() == STATE_INITIALIZED) {
            // During preparation the request is stored as position 0, so onPrepared starts without
            // seeking. In IDLE, STOPPED, ERROR or END the call does nothing.
            mStartPos = 0;
        }
    }

    @Override
    public void start(int msc) {
        if (isInPlaybackState()) {
            // A position of 0 or less starts without seeking.
            if (msc > 0) {
                mMediaPlayer.seekTo(msc);
            }
            start();
        } else if (getState() == STATE_INITIALIZED) {
            // During preparation any msc, including 0, is stored. A negative msc, such as -5, is
            // stored too, and onPrepared treats it as no pending start.
            mStartPos = msc;
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        } else {
            // Pausing when not playing cancels any pending start, so a pause during preparation
            // leaves the player PREPARED instead of starting it.
            mStartPos = -1;
        }
    }

    @Override
    public void resume() {
        // Only a PAUSED player resumes; after completion or stop, this does nothing.
        if (isInPlaybackState() && getState() == STATE_PAUSED) {
            mMediaPlayer.start();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    @Override
    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            // SEEK_TO is sent when the seek is requested, and SEEK_COMPLETE follows later from the
            // MediaPlayer callback.
            mMediaPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, msc);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        }
    }

    @Override
    public void stop() {
        // Cleared even outside playback states, so stopping during preparation also cancels the
        // pending start.
        mStartPos = -1;
        if (isInPlaybackState()) {
            mMediaPlayer.stop();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    @Override
    public void reset() {
        mStartPos = -1;
        if (mMediaPlayer != null) {
            // Works in any state where a MediaPlayer exists, including ERROR, and returns to IDLE.
            // The listeners stay attached to the same instance.
            mMediaPlayer.reset();
            updateStatus(STATE_IDLE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        }
    }

    @Override
    public void destroy() {
        releasePlayer();
        // END and the DESTROY event are sent even when there was no MediaPlayer.
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    private void releasePlayer() {
        mStartPos = -1;
        if (mMediaPlayer != null) {
            // The listeners are detached before release, so this instance sends no callback after
            // it has been replaced or released.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
