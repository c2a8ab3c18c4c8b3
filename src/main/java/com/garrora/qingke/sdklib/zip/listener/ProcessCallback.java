/*
 * Receives ZipManager's unzip results: success folder path, failure message, or progress
 * percentage.
 */
package com.garrora.qingke.sdklib.zip.listener;

/**
 * 解压文件进度监听
 */
public interface ProcessCallback {

    void unZipSuccess(String unZipFolderPath);

    void unZipFailure(String message);

    void unZipProgress(int progress);
}
