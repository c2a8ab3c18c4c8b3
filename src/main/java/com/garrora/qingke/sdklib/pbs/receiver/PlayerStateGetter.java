/*
 * Read-only access to the player that receivers get through bindStateGetter; BaseVideoView
 * implements it.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

/**
 * 供接收者读取播放器当前状态
 */
public interface PlayerStateGetter {

    int getState();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();
}
