/*
 * Callbacks RecorderNewLayout fires when recording starts and completes.
 */
package com.garrora.qingke.sdkmod.com.widget.record;

public interface CheRecorderListener {
    void startRecord();
    void recordComplte();
}
