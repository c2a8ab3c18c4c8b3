/*
 * Holds one video marker: its title, 0–1 position ratio and time.
 */
package com.cyvitec.videoplayer.entity;

public class VideoMark {
    /**
     * 标记标题
     */
    public String title;
    /**
     * 标记在视频中的位置比例
     * 该值在0~1之间
     */
    public float rate;
    /**
     * 标记的时间
     */
    public int time;
}
