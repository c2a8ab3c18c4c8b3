/*
 * Reports whether a download finished, along with a bundle path, both set together in one
 * constructor call.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： RN模版下载状态类
 */

public class EvRnTempDownState {
    public boolean isDownloadCompleted;
    public String bundlePath;
    public EvRnTempDownState(final boolean downloadCompleted,String bundlePath){
        isDownloadCompleted    = downloadCompleted;
        this.bundlePath = bundlePath;
    }
}
