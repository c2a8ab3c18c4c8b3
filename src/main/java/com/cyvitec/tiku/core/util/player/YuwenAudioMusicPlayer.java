package com.cyvitec.tiku.core.util.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * Single shared player for one audio file path or URL at a time. Playback begins only after
 * asynchronous preparation finishes.
 */
public class YuwenAudioMusicPlayer {

    private static final String TAG = "YuwenAudioMusicPlayer";
    private static YuwenAudioMusicPlayer backgroundMusic;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Volatile because the prepared callback reads it to decide whether to start.
     */
    private volatile boolean isPlay;
    private float mLeftVolume;
    private float mRightVolume;
    private boolean mIsPaused;
    private Context mContext;
    private String mCurrentPath;
    private AudioCompleteListener audioCompleteListener;

    /**
     * Initializes the shared player.
     */
    private YuwenAudioMusicPlayer() {
        mContext = QkBaseApplication.getContext();
        initData();
    }

    /**
     * Returns the shared player object
     *
     * @return background music instance
     */
    public static synchronized YuwenAudioMusicPlayer getInstance() {
        // Synchronized so that concurrent first calls build only one instance.
        if (backgroundMusic == null) {
            backgroundMusic = new YuwenAudioMusicPlayer();
        }
        return backgroundMusic;
    }

    private void initData() {
        mLeftVolume = 1.0f;
        mRightVolume = 1.0f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
        isPlay = false;
    }

    /**
     * Plays a music file, replacing the current one. Playback starts once the
     * player is prepared asynchronously.
     *
     * @param isLoop      is loop or not
     * @param pszFilePath path of the music file
     */
    public void playBackgroundMusic(String pszFilePath, boolean isLoop) {
        // Releasing the old player also runs initData. That sets mCurrentPath to null, returns the
        // volume to 1.0 and clears the completion listener, so set the volume and listener after
        // this call.
        if (mBackgroundMediaPlayer != null) {
            stopBackgroundMusic();
            onDestory();
        }

        if (mCurrentPath == null) {
            mBackgroundMediaPlayer = createMediaplayer(pszFilePath);
            mCurrentPath = pszFilePath;
        } else if (!mCurrentPath.equals(pszFilePath)) {
            onDestory();
            mBackgroundMediaPlayer = createMediaplayer(pszFilePath);
            mCurrentPath = pszFilePath;
        }

        if (mBackgroundMediaPlayer == null) {
            Logger.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                // Not called while looping, since a looping player never completes.
                mBackgroundMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (audioCompleteListener != null) {
                            audioCompleteListener.onComplete();
                        }
                    }
                });
                mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starts only if no stop or pause came in during preparation. isPlay is
                        // set true below, right after prepareAsync.
                        // Otherwise it is marked paused so that a later resume starts it.
                        if (isPlay) {
                            mp.start();
                        } else {
                            mIsPaused = true;
                        }
                    }
                });
                mBackgroundMediaPlayer.prepareAsync();
                mIsPaused = false;
            } catch (Exception e) {
                Logger.e(TAG, "playBackgroundMusic: error state");
            }
            isPlay = true;
        }

    }

    public void setAudioCompleteListener(AudioCompleteListener audioCompleteListener) {
        this.audioCompleteListener = audioCompleteListener;
    }

    /**
     * Stop playing background music
     */
    public void stopBackgroundMusic() {
        // Clearing isPlay also keeps a pending preparation from starting playback. A stopped
        // player must be prepared again, so resume does not restart it.
        isPlay = false;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }

    /**
     * Pause playing background music
     */
    public void pauseBackgroundMusic() {
        // Clearing isPlay cancels a start still waiting on preparation. mIsPaused is set only when
        // something was actually playing.
        isPlay = false;
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    /**
     * Resume playing background music
     */
    public void resumeBackgroundMusic() {
        // If preparation is still pending, setting isPlay lets the prepared callback start
        // playback instead.
        isPlay = true;
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    /**
     * Rewind playing background music
     */
    public void rewindBackgroundMusic() {
        // A stopped player must be prepared again before seeking, and prepare() here blocks until
        // ready. Playback restarts even if it was paused.
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                Logger.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    /**
     * Returns whether the music is playing
     *
     * @return If is playing return true,or return false
     */
    public boolean isBackgroundMusicPlaying() {
        // Returns false while preparation is still pending.
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * Release the shared player object (memory recovery)
     */
    public void onDestory() {
        // Reset before release. Nulling the field turns later calls into no-ops until the next
        // play.
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
        audioCompleteListener = null;
        initData();
    }

    /**
     * Get the volume of background music
     *
     * @return current background music volume
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            // The setter gives both channels the same value, so 0.6 and 0.6 give 0.6. Returns 0
            // with no player, even if a volume was set.
            return (mLeftVolume + mRightVolume) / 2;
        }
        return 0.0f;
    }

    /**
     * Set the volume of background music
     *
     * @param volume volume size
     */
    public void setBackgroundVolume(float volume) {
        // Stored so players created later use it. MediaPlayer expects 0.0 to 1.0.
        mRightVolume = mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    /**
     * Returns null on any failure, such as a bad path, and logs only at info level.
     */
    private MediaPlayer createMediaplayer(String path) {
        MediaPlayer mediaPlayer;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            mediaPlayer = null;
            Logger.i(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }

    /**
     * Called when a non-looping file finishes.
     */
    public interface AudioCompleteListener {
        void onComplete();
    }
}
