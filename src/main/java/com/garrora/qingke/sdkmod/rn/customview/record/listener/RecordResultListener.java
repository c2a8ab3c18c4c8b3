/*
 * Callback through which RecordHelper hands over the finished WAV file on the main thread.
 */
package com.garrora.qingke.sdkmod.rn.customview.record.listener;

import java.io.File;

/**
 * 录音结束后收到录好的文件
 */
public interface RecordResultListener {

    void onResult(File result);
}
