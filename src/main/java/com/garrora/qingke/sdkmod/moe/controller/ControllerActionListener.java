/*
 * Callbacks for recording, playback and the previous, replay, next, own and go-to-read buttons,
 * plus a progress callback with word position.
 */
package com.garrora.qingke.sdkmod.moe.controller;

public interface ControllerActionListener {
    void recordComplete();

    void startRecord();

    void autoPlayComplete();

    void onPreBtnPressed();

    void onReplayBtnPressed();

    void onNextBtnPressed();

    void onOwnBtnPressed();

    void autoPlay();

    void playProgressUpdate(int position, int duration, int wordCount, int wordIndex, boolean onCalced);

    void onGotoReadPressed();
}
