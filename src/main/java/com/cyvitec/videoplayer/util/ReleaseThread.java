/*
 * Stops and frees a MediaPlayer on its own thread, so the calling thread does not wait on release.
 */
package com.cyvitec.videoplayer.util;

import android.media.MediaPlayer;

/**
 * @usage :用来释放播放器资源的线程
 */
public class ReleaseThread extends Thread {
    private MediaPlayer mPlayer;

    public ReleaseThread(MediaPlayer player) {
        mPlayer = player;
    }

    @Override
    public void run() {
        super.run();
        try {
            //销毁播放器数据
            if (mPlayer != null) {
                // An exception from stop, for example in a state where stop is not allowed, is
                // only printed; the finally block still resets and releases.
                mPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //销毁播放器数据
            if (mPlayer != null) {
                mPlayer.reset();
                mPlayer.release();
                // Clearing the reference means a second run of this thread does nothing.
                mPlayer = null;
            }
        }
    }
}
