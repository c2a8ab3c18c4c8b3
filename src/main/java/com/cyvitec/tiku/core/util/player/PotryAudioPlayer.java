/*
 * Plays one audio path at a time through a single reusable MediaPlayer, acting as its own prepared
 * and completion listener. playAudio resets or creates the player and prepares it asynchronously;
 * onPrepared fires the listener's audioStart, starts playback and seeks to the requested
 * millisecond offset. pauseAudio saves the position that restartAudio seeks back to, and
 * releaseAudio frees the player so the next playAudio builds a fresh one.
 */
package com.cyvitec.tiku.core.util.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class PotryAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private OnPotryAudioListenr mOnPotryAudioListenr;
    private int mesc;
    private int currentPosition;//当前的位置

    public void playAudio(String path) {
        playAudio(path, 0);
    }

    public void playAudio(String path, int mesc) {
        this.mesc = mesc;
        if (mediaPlayer == null) {
            //创建多媒体对象
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns a used player to the idle state, where setDataSource is allowed again.
            mediaPlayer.reset();
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            //设置播放音频文件的路径
            mediaPlayer.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable path leaves the player idle without preparing, so neither audioStart
            // nor playback happens.
            return;
        }
        //异步方法
        mediaPlayer.prepareAsync();//异步调用,准备播放
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //音频文件准备好, 异步
        if (mOnPotryAudioListenr != null) {
            mOnPotryAudioListenr.audioStart();
        }
        mp.start();
        // Offsets of 0 or less skip the seek; playAudio(path) passes 0, so it plays from the
        // start.
        if (mesc > 0) {
            mp.seekTo(mesc);//跳转到指定毫秒值
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mOnPotryAudioListenr != null) {
            mOnPotryAudioListenr.audioComplete();
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void pauseAudio() {
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();//记录当前位置
            mediaPlayer.pause();
        }
    }

    public void restartAudio() {
        // Seeks to the saved position and starts playback again.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(currentPosition);
            mediaPlayer.start();
        }
    }

    public void releaseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setOnPotryAudioListenr(OnPotryAudioListenr onPotryAudioListenr) {
        this.mOnPotryAudioListenr = onPotryAudioListenr;
    }

    /**
     * Empty default methods let callers override only the callbacks they need.
     */
    public static class OnPotryAudioListenr {

        public void audioStart() {
        }

        public void audioComplete() {
        }
    }
}
