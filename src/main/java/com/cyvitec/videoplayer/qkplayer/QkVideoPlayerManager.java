package com.cyvitec.videoplayer.qkplayer;

import com.cyvitec.videoplayer.qkplayer.special.QkSpecialVideoPlayer;

/**
 * Holds the one video player that is in use. A player registers itself when it starts, so the
 * page's lifecycle calls (onPause, onResume, back, destroy) reach it through here.
 */
public class QkVideoPlayerManager {

    private static QkVideoPlayerManager sInstance;

    private QkSpecialVideoPlayer mVideoPlayer;

    private QkVideoPlayerManager() {

    }

    public static synchronized QkVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new QkVideoPlayerManager();
        }
        return sInstance;
    }

    public QkSpecialVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * Setting another player releases the current one first; setting the same one does nothing.
     */
    public void setCurrentNiceVideoPlayer(QkSpecialVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /**
     * Playing, or buffering with playback requested.
     */
    public boolean isPlaying() {
        return mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying());
    }

    public void onPause() {
        if (isPlaying()) {
            mVideoPlayer.pause();
        }
    }

    /**
     * Only a paused player is resumed; one that is idle, completed or failed stays as it is.
     */
    public void onResume() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    /**
     * 全屏时返回键先退出全屏
     *
     * @return true if the back press was used here
     */
    public boolean onBackPressd() {
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            return mVideoPlayer.exitFullScreen();
        }
        return false;
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }
}
