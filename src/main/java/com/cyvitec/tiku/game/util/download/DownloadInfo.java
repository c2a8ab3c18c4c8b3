package com.cyvitec.tiku.game.util.download;

/**
 * 一次皮肤下载的进度，经 RxBus 发给家园页面
 */
public class DownloadInfo {

    /**
     * Status values. Readers compare them by reference, so only these constants are used.
     */
    public static final String DOWNLOAD_WAIT = "wait";
    public static final String DOWNLOAD = "download";
    public static final String DOWNLOAD_PAUSE = "pause";
    public static final String DOWNLOAD_CANCEL = "cancel";
    public static final String DOWNLOAD_OVER = "over";
    public static final String DOWNLOAD_ERROR = "error";

    public static final long TOTAL_ERROR = -1;

    private String url;
    private String fileName;
    /**
     * 0 for a skin picked in the list, 1 for the skin the page opens with.
     */
    private int type;
    private long total;
    private long progress;
    private String downloadStatus = DOWNLOAD_WAIT;

    public DownloadInfo(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
