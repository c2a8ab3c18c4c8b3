/*
 * Adapts an ExoPlayer SimpleExoPlayer to the BaseInternalPlayer contract. It creates the player
 * lazily, turns a DataSource into a MediaItem and prepares it, then translates ExoPlayer callbacks
 * into player and error events. The status set through updateStatus gates control calls via
 * isInPlaybackState, so start, pause, resume and seekTo have no effect until the player reports
 * ready. A start requested while the status is still INITIALIZED is stored in mStartPos and
 * replayed when preparation completes. isPreparing and isBuffering together keep the initial
 * buffering of a new source from being reported as a buffering start.
 */
package com.garrora.qingke.sdklib.exo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * 基于ExoPlayer的解码器，sdk默认使用（方案2）
 */
public class ExoMediaPlayer extends BaseInternalPlayer {

    /**
     * Built on first use by getPlayer and set back to null only by destroy. The getters, stop,
     * reset and destroy test this field directly so they never create a player.
     */
    private SimpleExoPlayer mPlayer;
    /**
     * True from prepare until the first STATE_READY, an error, stop, reset or destroy. While it is
     * set, READY means preparation is done and buffering is not reported.
     */
    private boolean isPreparing;
    /**
     * Set when buffering starts after preparation, so the next READY sends one buffering-end
     * event.
     */
    private boolean isBuffering;
    /**
     * 准备完成后开始播放的位置，-1表示准备完成后不自动播放
     */
    private int mStartPos = -1;

    public ExoMediaPlayer(Context context) {
        super(context);
    }

    /**
     * The listener is added only when a player is built, so it is attached once per player
     * instance.
     */
    private SimpleExoPlayer getPlayer() {
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer.Builder(mContext).build();
            mPlayer.addListener(mEventListener);
        }
        return mPlayer;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        Uri uri;
        if (!TextUtils.isEmpty(dataSource.getAssetsPath())) {
            uri = Uri.parse("asset:///" + dataSource.getAssetsPath());
        } else if (dataSource.getUri() != null) {
            uri = dataSource.getUri();
        } else if (!TextUtils.isEmpty(dataSource.getData())) {
            uri = Uri.parse(dataSource.getData());
        } else {
            // With no usable source, no player is created; only the error status and error event
            // are produced.
            onError(OnErrorEventListener.ERROR_EVENT_DATA_PROVIDER_ERROR, "empty data source");
            return;
        }
        SimpleExoPlayer player = getPlayer();
        // Clears any start left pending from a previous source.
        mStartPos = -1;
        // Preparation must not start playback by itself; playback starts only through start,
        // either directly or through mStartPos once the player is ready.
        player.setPlayWhenReady(false);
        player.setRepeatMode(dataSource.isLoop() ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(uri));
        // Set before prepare so the next READY is handled as the end of preparation.
        isPreparing = true;
        player.prepare();
        // start() checks for INITIALIZED to decide whether to defer the call.
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        // ControllerCover reads this DataSource from SERIALIZABLE_DATA and publishes it as
        // KEY_DATA_SOURCE.
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    private final Player.Listener mEventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY) {
                if (isPreparing) {
                    isPreparing = false;
                    updateStatus(STATE_PREPARED);
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                    if (mStartPos >= 0) {
                        // mStartPos is cleared before the call so start cannot defer itself again.
                        // start() stores 0, which still triggers playback here because the test is
                        // >= 0.
                        int startPos = mStartPos;
                        mStartPos = -1;
                        start(startPos);
                    }
                }
                if (isBuffering) {
                    isBuffering = false;
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                // Buffering during preparation is not reported, and repeated BUFFERING callbacks
                // report the start only once.
                if (!isPreparing && !isBuffering) {
                    isBuffering = true;
                    submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                }
            } else if (playbackState == Player.STATE_ENDED) {
                // Clears the buffering flag at the end so a later READY does not send a stale
                // buffering-end event.
                isBuffering = false;
                updateStatus(STATE_PLAYBACK_COMPLETE);
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, videoSize.width);
            bundle.putInt(EventKey.INT_ARG2, videoSize.height);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                                            int reason) {
            // Only seek-caused jumps produce seek-complete; other reasons, such as a loop
            // restarting, are ignored.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Clears isPreparing so a later READY does not run the prepared path.
            isPreparing = false;
            // Source errors map to ERROR_EVENT_IO; renderer and other failures map to
            // ERROR_EVENT_COMMON.
            int code = error.type == ExoPlaybackException.TYPE_SOURCE
                    ? OnErrorEventListener.ERROR_EVENT_IO : OnErrorEventListener.ERROR_EVENT_COMMON;
            onError(code, error.getMessage());
        }
    };

    /**
     * STATE_ERROR makes isInPlaybackState false, so control calls are ignored until setDataSource
     * starts over.
     */
    private void onError(int code, String message) {
        updateStatus(STATE_ERROR);
        Bundle bundle = BundlePool.obtain();
        bundle.putString(EventKey.STRING_DATA, message);
        submitErrorEvent(code, bundle);
    }

    private boolean isInPlaybackState() {
        int state = getState();
        // The null check here lets callers use mPlayer directly once this returns true.
        return mPlayer != null && state != STATE_ERROR && state != STATE_IDLE
                && state != STATE_INITIALIZED && state != STATE_STOPPED && state != STATE_END;
    }

    @Override
    public void setSurface(Surface surface) {
        getPlayer().setVideoSurface(surface);
    }

    @Override
    public void setVolume(float left, float right) {
        // ExoPlayer has a single volume, so the louder channel is used: (0.3, 0.8) sets 0.8.
        getPlayer().setVolume(Math.max(left, right));
    }

    @Override
    public void setLooping(boolean looping) {
        getPlayer().setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public boolean isPlaying() {
        // After the end the play-when-ready flag stays true, so STATE_ENDED is excluded. A
        // buffering player with the flag set still counts as playing.
        return isInPlaybackState() && mPlayer.getPlayWhenReady()
                && mPlayer.getPlaybackState() != Player.STATE_ENDED;
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        // An unknown duration is reported as a negative value, which becomes 0 here.
        return duration < 0 ? 0 : (int) duration;
    }

    @Override
    public int getBufferPercentage() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPercentage();
    }

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(int msc) {
        if (isInPlaybackState()) {
            // Only positive offsets seek, so start(0) plays from the current position rather than
            // rewinding.
            if (msc > 0) {
                mPlayer.seekTo(msc);
            }
            mPlayer.setPlayWhenReady(true);
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        } else if (getState() == STATE_INITIALIZED) {
            mStartPos = msc;
        }
    }

    @Override
    public void pause() {
        // Pausing when playback is not possible, or when already paused, also cancels a start
        // deferred during preparation.
        if (isInPlaybackState() && getState() != STATE_PAUSED) {
            mPlayer.setPlayWhenReady(false);
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        } else {
            mStartPos = -1;
        }
    }

    @Override
    public void resume() {
        // Resume acts only from PAUSED, so after completion or stop it does nothing.
        if (isInPlaybackState() && getState() == STATE_PAUSED) {
            mPlayer.setPlayWhenReady(true);
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    @Override
    public void seekTo(int msc) {
        // SEEK_TO is announced here; SEEK_COMPLETE follows later from onPositionDiscontinuity.
        if (isInPlaybackState()) {
            mPlayer.seekTo(msc);
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_DATA, msc);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        }
    }

    @Override
    public void stop() {
        // The STOPPED status blocks start, resume and seekTo until setDataSource prepares a source
        // again.
        mStartPos = -1;
        isPreparing = false;
        if (mPlayer != null) {
            mPlayer.stop();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    @Override
    public void reset() {
        // Unlike stop, this also clears the media item and returns the status to IDLE.
        mStartPos = -1;
        isPreparing = false;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.clearMediaItems();
            updateStatus(STATE_IDLE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
        }
    }

    @Override
    public void destroy() {
        mStartPos = -1;
        isPreparing = false;
        if (mPlayer != null) {
            // The listener is removed and the field nulled, so a later getPlayer call builds a
            // fresh player.
            mPlayer.removeListener(mEventListener);
            mPlayer.release();
            mPlayer = null;
        }
        // STATE_END and the destroy event are sent even if no player was ever built.
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }
}
