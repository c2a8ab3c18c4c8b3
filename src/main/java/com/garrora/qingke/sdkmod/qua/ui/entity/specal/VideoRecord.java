/*
 * Holds how many times a video was played, with its raw id.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

/**
 * 蔬菜恐龙-视频播放次数
 */

public class VideoRecord {
    public int times;
    public String rawid;
}
