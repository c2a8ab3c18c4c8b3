/*
 * Three upload callbacks: progress as current and total size, success, and failure with a message.
 */
package com.garrora.qingke.sdklib.oos.listener;

/**
 * OssManager上传的回调，在主线程调用
 */
public interface UploadListener {

    void uploadProgress(long currentSize, long totalSize);

    void uploadSuccess();

    void uploadFailure(String msg);
}
