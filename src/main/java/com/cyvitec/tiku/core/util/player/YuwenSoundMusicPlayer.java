/*
 * Plays one audio file from the app's assets at a time through a single MediaPlayer held by a
 * lazily created shared instance. playBackgroundMusic first stops and releases any loaded player,
 * then builds a new one from an asset file descriptor, sets looping and prepares it
 * asynchronously; playback begins in the prepared callback. Pause, stop, volume and release all
 * act on that same player field, and onDestory also resets volume and path to their defaults.
 */
package com.cyvitec.tiku.core.util.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.som.util.Logger;

public class YuwenSoundMusicPlayer {

    private static final String TAG = "YuwenSoundMusicPlayer";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static YuwenSoundMusicPlayer backgroundMusic;
    /**
     * Null whenever no track is loaded: set by createMediaplayer, cleared by onDestory.
     */
    private MediaPlayer mBackgroundMediaPlayer;
    private float mLeftVolume;
    private float mRightVolume;
    private boolean mIsPaused;
    private Context mContext;
    private String mCurrentPath;

    /**
     * Initializes the shared player.
     */
    private YuwenSoundMusicPlayer() {
        mContext = QkBaseApplication.getContext();
        initData();
    }

    /**
     * Returns the shared player object
     *
     * @return background music instance
     */
    public static synchronized YuwenSoundMusicPlayer getInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (backgroundMusic == null) {
            backgroundMusic = new YuwenSoundMusicPlayer();
        }
        return backgroundMusic;
    }

    /**
     * Restores full volume (1.0 on both channels), no player and no path; because onDestory calls
     * this, releasing a player also discards any volume set earlier.
     */
    private void initData() {
        mLeftVolume = 1.0f;
        mRightVolume = 1.0f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }

    /**
     * Plays a music file from the assets, replacing the current one. Playback
     * starts once the player is prepared asynchronously.
     *
     * @param isLoop      is loop or not
     * @param pszFilePath path of the music file inside the assets
     */
    public void playBackgroundMusic(String pszFilePath, boolean isLoop) {
        // Releasing here clears mCurrentPath, so the null-path branch below then builds a fresh
        // player for the requested file.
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

        // createMediaplayer returns null when the asset cannot be opened or read; then only an
        // error is logged and nothing plays.
        if (mBackgroundMediaPlayer == null) {
            Logger.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                // start must wait for this callback because prepareAsync returns before the player
                // is ready; the null check covers a player released before preparation finished.
                mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mBackgroundMediaPlayer != null) {
                            mBackgroundMediaPlayer.start();
                        }
                    }
                });
                // An IllegalStateException from preparing in the wrong player state is caught
                // below and only logged.
                mBackgroundMediaPlayer.prepareAsync();
                mIsPaused = false;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }


    /**
     * Stop playing background music
     */
    public void stopBackgroundMusic() {
        // After stop, the player must be prepared again before it can start.
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }

    /**
     * Pause playing background music
     */
    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    /**
     * Release the shared player object (memory recovery)
     */
    public void onDestory() {
        // reset and release free the native player; nulling the field makes later calls treat it
        // as absent.
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
        initData();
    }

    /**
     * Get the volume of background music
     *
     * @return current background music volume
     */
    public float getBackgroundVolume() {
        // Returns 0 with no player loaded; otherwise the channel average, e.g. after
        // setBackgroundVolume(0.4f) both channels hold 0.4, giving 0.4.
        if (mBackgroundMediaPlayer != null) {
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
        // Stored even without a player, so the next createMediaplayer applies it, unless onDestory
        // resets it first.
        mRightVolume = mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    private MediaPlayer createMediaplayer(String path) {
        MediaPlayer mediaPlayer;
        try {
            // openFd supplies the asset's offset and length inside the package, so setDataSource
            // reads only that file's bytes.
            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            // Any failure, such as a missing asset, yields null, which playBackgroundMusic reports
            // as nothing to play.
            mediaPlayer = null;
            Logger.i(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }
}
