/*
 * A process-wide singleton, created lazily, that tracks one current audio player and forwards the
 * lifecycle pause and resume calls to it. Setting a different player first releases the old one,
 * so only one stays live.
 */
package com.cyvitec.videoplayer.audiopl;

public class QKAudioPlayerManager {

    private static QKAudioPlayerManager sInstance;

    private IQkAudioPlayer mAudioPlayer;

    private QKAudioPlayerManager() {

    }

    public static synchronized QKAudioPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new QKAudioPlayerManager();
        }
        return sInstance;
    }

    public IQkAudioPlayer getCurrentNiceAudioPlayer() {
        return mAudioPlayer;
    }

    public void setCurrentNiceAudioPlayer(IQkAudioPlayer niceAudioPlayer) {
        // Passing the same instance does nothing. Passing null releases the current player and
        // leaves none.
        if (mAudioPlayer != niceAudioPlayer) {
            releaseNiceAudioPlayer();
            mAudioPlayer = niceAudioPlayer;
        }
    }

    public void onPause() {
        // Pauses only while the player is actually playing or buffering-playing.
        if (mAudioPlayer != null && (mAudioPlayer.isPlaying() || mAudioPlayer.isBufferingPlaying())) {
            mAudioPlayer.pause();
        }
    }

    public void onResume() {
        if (mAudioPlayer != null)
            mAudioPlayer.restart();
    }

    private void releaseNiceAudioPlayer() {
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
            mAudioPlayer = null;
        }
    }


}
