/*
 * Callbacks for an OSS upload in two phases, fetching credentials and then uploading; uploadStart
 * passes the OSSAsyncTask so the caller can keep it, for example to cancel the upload.
 */
package com.garrora.qingke.sdklib.oos.listener;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

/**
 * 上传文件到OSS的过程回调：取凭证、开始、进度、成功、失败
 */
public interface AliyuanUploadListener {

    void getTokenStart();

    /**
     * @param path 凭证中文件上传后的路径
     */
    void getTokenSuccess(String path);

    void uploadStart(OSSAsyncTask task);

    void uploadProgress(long currentSize, long totalSize);

    void uploadSuccess();

    void uploadFailure(String msg);
}
