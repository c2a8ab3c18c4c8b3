/*
 * Wraps the video playback record of a study item, under the field video.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

/**
 * 视频播放record字段结构
 */

public class VegetablesRecord {
    public VideoRecord video;
}
