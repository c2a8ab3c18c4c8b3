/*
 * Singleton player for a short foreground clip read from a URL, an external-storage file or an
 * asset. playForcegoundMusic releases any current player, builds a new one, prepares it
 * asynchronously and starts it in the prepared callback when isPlay is set and nothing is paused.
 * On completion it notifies the registered OnMusicCompeteListener and then destroys itself, so a
 * non-looping clip frees its player without an explicit destory call.
 */
package com.cyvitec.tiku.core.util.player;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 前景音乐
 */

public class ForcegroundMusicPlayer {

    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * 是否暂停了背景音乐。
     */
    private boolean mIsPaused;

    /**
     * 背景音乐播放的声音大小
     */
    private float mLeftVolume;
    private float mRightVolume;
    /**
     * 背景音乐是在播放中
     */
    private volatile boolean isPlay;

    /**
     * Single listener slot; setMusicCompeteListener replaces any earlier one, and null turns
     * notification off.
     */
    private OnMusicCompeteListener musicCompeteListener;
    private static ForcegroundMusicPlayer backgroundMusic;
    private static final String TAG = "fg_Music";


    private ForcegroundMusicPlayer() {
        initData();
    }

    public static synchronized ForcegroundMusicPlayer getInstance() {
        if (backgroundMusic == null) {
            backgroundMusic = new ForcegroundMusicPlayer();
        }
        return backgroundMusic;
    }


    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        isPlay = false;
    }

    public void playForcegoundMusic(final boolean isConPlayBgMusic, String forcegoundMusic, final String newBgMusicPath, final boolean isLoop) {
        // An earlier clip is stopped and released before the new one is built, so at most one
        // player is held at a time.
        if (mBackgroundMediaPlayer != null) {
            stopBackgroundMusic();
            destory();
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets(forcegoundMusic);
        if (mBackgroundMediaPlayer == null) {
            Logger.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            mBackgroundMediaPlayer.setLooping(isLoop);
            // A looping MediaPlayer never reaches this callback, so a clip started with isLoop
            // true keeps its player until destory or another play call.
            mBackgroundMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!isConPlayBgMusic) {
                        TextUtils.isEmpty(newBgMusicPath);
                    }
                    if (musicCompeteListener != null)
                        musicCompeteListener.onMusicCompeted();
                    // Destroys only when the finished player is still the current one, so this
                    // callback cannot tear down a clip that has since replaced it.
                    if (mBackgroundMediaPlayer == mediaPlayer)
                        destory();
                }
            });

            try {
                mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The null check covers a destory that ran before preparation finished; a
                        // pause or stop during preparation also keeps the clip from starting.
                        if (mBackgroundMediaPlayer != null && !mIsPaused && isPlay)
                            mBackgroundMediaPlayer.start();
                    }
                });
                mBackgroundMediaPlayer.prepareAsync();
                mIsPaused = false;

                // Reached only if prepareAsync did not throw, so after a failure isPlay stays
                // false and the prepared callback never starts playback.
                isPlay = true;
            } catch (Exception e) {
                Logger.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    public void playForcegoundMusic(boolean isConPlayBgMusic, String forcegoundMusic) {
        playForcegoundMusic(isConPlayBgMusic, forcegoundMusic, "", false);
    }

    public void playForcegoundMusic(boolean isConPlayBgMusic, String forcegoundMusic, boolean isLoop) {
        playForcegoundMusic(isConPlayBgMusic, forcegoundMusic, "", isLoop);
    }


    public void destory() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
        initData();
    }


    /**
     * Pause playing background music
     */
    public void pauseBackgroundMusic() {
        isPlay = false;
        // mIsPaused turns true only if the clip was audible; pausing during preparation just
        // clears isPlay.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    /**
     * Resume playing background music
     */
    public void resumeBackgroundMusic() {
        // Setting isPlay even without an earlier pause lets a clip still preparing start once
        // ready, since onPrepared checks it.
        isPlay = true;
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public float getBackgroundVolume() {
        float ret = 0;
        if (mBackgroundMediaPlayer != null) {
            // Gives 0 while no player exists; otherwise the mean of the two channels, e.g. 0.8
            // after setBackgroundVolume(0.8f).
            ret = (mLeftVolume + mRightVolume) / 2;
        }
        return ret;
    }

    public void setBackgroundVolume(float volume) {
        // Kept for the next player built by createMediaplayerFromAssets, but reset to 0.5 whenever
        // destory runs, including after each completed clip.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }


    public void stopBackgroundMusic() {
        // A stopped clip is not restarted by resumeBackgroundMusic, since mIsPaused is cleared; a
        // new play call is needed.
        isPlay = false;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }


    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            // Unlike BackgroundMusicPlayer, URLs are handled here as well; other paths under
            // external storage are files, and the rest are assets opened with offset and length.
            if (path.startsWith("http://") || path.startsWith("https://")) {
                mediaPlayer.setDataSource(path);
            } else {
                if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    mediaPlayer.setDataSource(path);
                } else {
                    AssetFileDescriptor assetFileDescritor = QkBaseApplication.getContext().getAssets().openFd(path);
                    try {
                        mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
                    } finally {
                        assetFileDescritor.close();
                    }
                }
            }
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            // On any failure the partly set-up player is released and null is returned, which the
            // caller logs.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = null;
            Logger.e(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }

    public void setMusicCompeteListener(OnMusicCompeteListener musicCompeteListener) {
        this.musicCompeteListener = musicCompeteListener;
    }

    public boolean isMusicPause() {
        return mIsPaused;
    }

    public boolean isMusicPlaying() {
        boolean ret = false;
        if (mBackgroundMediaPlayer == null) {
            ret = false;
        } else {
            ret = mBackgroundMediaPlayer.isPlaying();
        }
        return ret;
    }

    public interface OnMusicCompeteListener {
        void onMusicCompeted();
    }
}
