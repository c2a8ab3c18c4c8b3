/*
 * Does nothing on either callback, so a subclass can override just the one it needs.
 */
package com.cyvitec.videoplayer.audiopl.listener;

public class QkAudioPlayDefaultListener implements QkAudioListener {
    @Override
    public void audioPlayStatus(int status) {

    }

    @Override
    public void playProgress(long duration, long position) {

    }
}
