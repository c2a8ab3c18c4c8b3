/*
 * Receives each raw playback state code and each duration and position progress pair.
 */
package com.cyvitec.videoplayer.audiopl.listener;

public interface QkAudioListener {

    void audioPlayStatus(int status);

    void playProgress(long duration, long position);
}
