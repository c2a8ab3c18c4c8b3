package com.cyvitec.tiku.core.util.video;

/**
 * 数据库查询进度的回调
 */
public interface OnDbQueryVideoProgressListener {

    /**
     * 数据库获取进度
     *
     * @param videoUrl               视频地址
     * @param videoProgress          视频播放的进度
     * @param videoLength            视频的时长
     */
    void onDbVideoProgress(String videoUrl, int videoProgress, int videoLength);

}
