/*
 * Pairs a WAV file path with the start time at which it is mixed in.
 */
package com.sydalin.video.ffmpeg.util.entity;

/**
 * Description: 用于标记媒体
 */
public class MixAudioEntity {

    public String wavPath;  //媒体wav的地址

    public int start; // 开始的时间

    public MixAudioEntity(String wavPath, int start) {
        this.wavPath = wavPath;
        this.start = start;
    }
}
