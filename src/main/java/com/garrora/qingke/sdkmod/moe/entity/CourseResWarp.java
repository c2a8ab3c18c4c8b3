/*
 * Groups the course's video, article, dict, audio and file lists; MoeCourseInfo.resource holds
 * one.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import java.util.List;

public class CourseResWarp {
    public List<CourseVideo> video;
    public List<CourseArticle> article;
    public List<Dicts> dict;
    public List<CourseAudio> audio;
    public List<ResFile> file;
}
