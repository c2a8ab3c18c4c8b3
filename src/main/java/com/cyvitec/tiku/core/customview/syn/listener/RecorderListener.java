/*
 * Callbacks for a recorder's start, countdown and completion events.
 */
package com.cyvitec.tiku.core.customview.syn.listener;

/**
 * 作用 录制回调
 */

public interface RecorderListener {

    void startRecord();

    void recordCountDown();

    void recordComplte();
}
