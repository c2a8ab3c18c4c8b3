/*
 * Mutable download progress that FileCallback updates and copies to the main thread.
 */
package com.garrora.qingke.sdklib.htp.retrofit.model;

/**
 * 下载进度
 */
public class Progress {

    /**
     * 已下载的比例 0~1
     */
    public float fraction;
    public long currentSize;
    public long totalSize;
}
