/*
 * Pairs an audio entry's numeric rawid with its url string.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class CourseAudio {
    public int rawid;
    public String url;
}
