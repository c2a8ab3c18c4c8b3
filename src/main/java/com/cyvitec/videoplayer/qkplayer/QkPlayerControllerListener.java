package com.cyvitec.videoplayer.qkplayer;

/**
 * 播放控制器通知页面的回调
 */
public interface QkPlayerControllerListener {

    /**
     * 顶部和底部控制栏显示或隐藏
     */
    void isShowSeekBarShow(boolean isShow);

    /**
     * 播放进度，每秒一次，单位毫秒
     */
    void playerProcessChange(long totalDuration, long currentPosition);

    /**
     * 播放完成
     *
     * @param isCompletePlay 是否播放到了结尾
     */
    void playComplete(boolean isCompletePlay);

    /**
     * 嵌在RN页面里的播放器播放完成
     */
    void rnPlayComplete(boolean isWatch);
}
