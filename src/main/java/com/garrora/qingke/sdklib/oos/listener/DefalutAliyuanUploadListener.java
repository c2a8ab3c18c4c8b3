/*
 * Every method of AliyuanUploadListener has an empty body here. A subclass overrides only the
 * callbacks it needs, and the callbacks it does not override are silently ignored.
 */
package com.garrora.qingke.sdklib.oos.listener;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

/**
 * AliyuanUploadListener的空实现，只覆盖需要的回调
 */
public class DefalutAliyuanUploadListener implements AliyuanUploadListener {

    @Override
    public void getTokenStart() {
    }

    @Override
    public void getTokenSuccess(String path) {
    }

    @Override
    public void uploadStart(OSSAsyncTask task) {
    }

    @Override
    public void uploadProgress(long currentSize, long totalSize) {
    }

    @Override
    public void uploadSuccess() {
    }

    @Override
    public void uploadFailure(String msg) {
    }
}
