/*
 * Course study controller that forwards every state code to an optional listener and reports
 * progress as duration and position pairs. The progress timer starts on prepared (2) and stops on
 * error, on completion or on reset. Each of these state codes clears the duration, which is
 * fetched again on the next progress update.
 */
package com.cyvitec.videoplayer.audiopl.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvitec.videoplayer.audiopl.QkAudioPlayerController;

public class QKAudioCourseStudyController extends QkAudioPlayerController {

    private QkAudioListener qkAudioListener;
    private long duration = 0;

    public QKAudioCourseStudyController(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (qkAudioListener != null) {
            qkAudioListener.audioPlayStatus(playState);
        }
        switch (playState) {
            case -1: // error
                duration = 0;
                cancelUpdateProgressTimer();
                break;
            case 2: // prepared
                startUpdateProgressTimer();
                duration = 0;
                break;
            case 7: // completed
                duration = 0;
                cancelUpdateProgressTimer();
                break;
        }
    }

    @Override
    protected void updateProgress() {
        long position = mQkAudioPlayer.getCurrentPosition();
        // While duration is 0 it is re-queried on every update. Once it is nonzero it is reused
        // until a state change clears it.
        if (duration == 0) {
            duration = mQkAudioPlayer.getDuration();
        }
        if (qkAudioListener != null) {
            qkAudioListener.playProgress(duration, position);
        }
    }

    @Override
    public void reset() {
        cancelUpdateProgressTimer();
    }

    public void setQkAudioCourseStudyListener(QkAudioListener listener) {
        this.qkAudioListener = listener;
    }
}
