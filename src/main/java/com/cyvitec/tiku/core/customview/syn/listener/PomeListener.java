/*
 * Callback that reports the demo's current playback position as a long.
 */
package com.cyvitec.tiku.core.customview.syn.listener;

public interface PomeListener {
    /**
     * 获取demo当前播放位置
     */
    long getCurrentPosition();
}
