/*
 * Progress callback taking the current position, the duration and the buffer percentage.
 */
package com.garrora.qingke.sdklib.pbs.player;

/**
 * 播放进度回调，由实现了它的接收者接收；时间单位毫秒
 */
public interface OnTimerUpdateListener {

    void onTimerUpdate(int curr, int duration, int bufferPercentage);
}
