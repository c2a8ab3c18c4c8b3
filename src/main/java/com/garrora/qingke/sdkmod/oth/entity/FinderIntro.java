/*
 * Carries topic, video url, lesson and packet identifiers as strings.
 */
package com.garrora.qingke.sdkmod.oth.entity;

public class FinderIntro {

    //视频ID
    public String topicid;
    //视频url
    public String vurl;
    //课程ID
    public String lessonid;
    public String packetid;
}
