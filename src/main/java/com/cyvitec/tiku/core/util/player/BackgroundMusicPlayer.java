/*
 * Keeps one app-wide MediaPlayer for background music, built lazily by getInstance.
 * playBackgroundMusic builds a player from a URL, an external-storage file or an asset, prepares
 * it asynchronously and starts it in the prepared callback only while isPlay is set. Pause and
 * resume toggle isPlay and mIsPaused, so resume restarts only a track that pause actually halted.
 * onDestory releases the player and returns path, volume and flags to the initData defaults.
 */
package com.cyvitec.tiku.core.util.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Environment;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 背景音乐播放器
 */

public class BackgroundMusicPlayer {

    /**
     * Null until playBackgroundMusic creates a player and again after onDestory; every public
     * method checks it before touching the player.
     */
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * 是否暂停了背景音乐。
     */
    private boolean mIsPaused;

    /**
     * 加载到内存中的背景音乐的路径
     */
    private String mCurrentPath;

    /**
     * 背景音乐播放的声音大小
     */
    private float mLeftVolume;
    private float mRightVolume;
    /**
     * 背景音乐是在播放中
     */
    private volatile boolean isPlay;

    private static BackgroundMusicPlayer backgroundMusic;
    private static final String TAG = "Bg_Music";
    private Context mContext;

    private BackgroundMusicPlayer() {
        mContext = QkBaseApplication.getContext();
        initData();
    }

    public static synchronized BackgroundMusicPlayer getInstance() {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusicPlayer();
        }
        return backgroundMusic;
    }

    /**
     * Shared by the constructor and onDestory, so every replaced player starts back at volume 0.5
     * on both channels with no path and both flags cleared.
     */
    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
        isPlay = false;
    }

    /**
     * <p>Play the background music.</p>
     *
     * @param path   this parameter could be a url, an absolute path of background music
     *               or a relative path of background music (relative to assets).
     * @param isLoop The background music loop or not
     */
    public void playBackgroundMusic(String path, boolean isLoop) {
        // A new request always tears the old player down first; because onDestory clears
        // mCurrentPath, the branch below then rebuilds from path.
        if (mBackgroundMediaPlayer != null) {
            stopBackgroundMusic();
            onDestory();
        }
        if (mCurrentPath == null) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                mBackgroundMediaPlayer = createMediaPlayerFromNetwork(path);
            } else {
                mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
            }
            mCurrentPath = path;
        } else {
            // Reached only when no player exists yet mCurrentPath is set, as after a creation that
            // returned null; a different path is rebuilt, while the same path stays null and is
            // only logged below.
            if (!mCurrentPath.equals(path)) {
                onDestory();
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    mBackgroundMediaPlayer = createMediaPlayerFromNetwork(path);
                } else {
                    mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
                }
                mCurrentPath = path;
            }
        }
        if (mBackgroundMediaPlayer == null) {
            Logger.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            try {

                mBackgroundMediaPlayer.setLooping(isLoop);

                mBackgroundMediaPlayer.prepareAsync();
                mBackgroundMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Reads isPlay when the callback fires, so a pause or stop issued before
                        // preparation finishes keeps the track silent.
                        if (isPlay)
                            mp.start();
                    }
                });

                mIsPaused = false;
                mBackgroundMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        Logger.e(TAG, "playBackgroundMusic: error what=" + i + " extra=" + i1);
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "playBackgroundMusic: error state ");
            }
            // Set even when the try block threw; the prepared callback relies on it to start
            // playback.
            isPlay = true;
        }
    }

    /**
     * Stop playing background music
     */
    public void stopBackgroundMusic() {
        // After stop the player must be prepared again before it can play, which only
        // rewindBackgroundMusic does; resume will not restart it because mIsPaused is cleared
        // here.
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
        isPlay = false;
        // mIsPaused is set only if audio was actually playing, so pausing during preparation
        // leaves it false; isPlay is still cleared, which keeps the prepared callback from
        // starting playback.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;
        }
    }

    /**
     * Resume playing background music
     */
    public void resumeBackgroundMusic() {
        // Setting isPlay even when nothing was paused lets a player that is still preparing start
        // once it is ready.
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
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            try {
                // A synchronous prepare is required after stop before seeking and starting; for a
                // network source it blocks the calling thread, and failures are only logged.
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
     * Check whether the background music is playing
     *
     * @return if background music is playing, return true. if not, return false.
     */
    public boolean isBackgroundMusicPlaying() {
        boolean ret = false;
        if (mBackgroundMediaPlayer == null) {
            ret = false;
        } else {
            ret = mBackgroundMediaPlayer.isPlaying();
        }
        return ret;
    }

    // Release the resources
    public void onDestory() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.reset();
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
        initData();
    }

    public float getBackgroundVolume() {
        float ret = 0;
        if (mBackgroundMediaPlayer != null) {
            // Returns 0 with no player even though the stored volume is 0.5; after
            // setBackgroundVolume(0.8f) it gives (0.8 + 0.8) / 2 = 0.8.
            ret = (mLeftVolume + mRightVolume) / 2;
        }
        return ret;
    }

    public void setBackgroundVolume(float volume) {
        // A volume set while no player exists is applied to the next one created; one set while a
        // player exists is lost on the next playBackgroundMusic, because onDestory resets both
        // channels to 0.5.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
        }
    }

    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            // Paths under external storage are read as plain files; anything else is opened as an
            // asset, passing offset and length because the asset may sit inside the packaged
            // archive.
            if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                mediaPlayer.setDataSource(path);
            } else {
                AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(path);
                try {
                    mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
                } finally {
                    assetFileDescritor.close();
                }
            }
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            // Any failure, such as a missing asset, releases the half-built player and returns
            // null, which playBackgroundMusic reports through its null check.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            Logger.i(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }

    private MediaPlayer createMediaPlayerFromNetwork(String url) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
        } catch (Exception e) {
            mediaPlayer = null;
            Logger.i(TAG, "error: " + e.getMessage());
        }
        return mediaPlayer;
    }
}
