/*
 * Plain data holder for a recognition or audio message, with string ids, timing fields and
 * optional background-audio settings. There is no logic, and every field is public and mutable.
 */
package com.garrora.qingke.sdkasr.rco.entity;

public class RecogAudioEntity {
    public String ext;//扩展
    public String qid;
    public String stopPlayBgAudio;
    public String type;
    public long time;
    public String url;
    public String markid;
    public String taskid;
    public String packid;
    public String courseid;
    public String uid;
    public String tres;
    public String starttime;
    public String endtime;
    public String version;
    public String data;
    public BgAudioInfo playBgAudioInfo;

    /**
     * Carries loop as a String, not a boolean.
     */
    public static class BgAudioInfo {
        public String loop;
        public String audiopath;
    }
}
