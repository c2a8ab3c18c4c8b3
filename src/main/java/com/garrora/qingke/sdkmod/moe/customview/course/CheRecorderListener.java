/*
 * Callbacks from the record button to its host for start, re-record, completion and countdown end.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

public interface CheRecorderListener {
    /**
     * 开始录音
     */
    void startRecord();

    /**
     * 开始重录
     */
    void rerecord();

    /**
     * 录音完成
     */
    void recordComplte();

    /**
     * 录音倒计时完成
     */
    void recordCountDown();
}
