/*
 * Holds a video entry's rawid, a string here unlike CourseAudio's int, and ccvurl.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class CourseVideo {
    public String rawid;
    public String ccvurl;
}
