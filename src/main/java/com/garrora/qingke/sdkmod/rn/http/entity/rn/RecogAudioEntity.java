/*
 * Holds audio-related ids, times and text fields, plus an optional BgAudioInfo that carries a path
 * and a loop setting.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

public class RecogAudioEntity {

    /**
     * type : 2 1：优秀，2：普通，3：google音列表，
     * markid : 4943764
     * qid : 225947
     * time : 1533810124702
     * tres : aac
     * starttime : 2018/08/09 19:54:33
     * packid : 153594
     * endtime : 2018/08/09 19:54:34
     * taskid : 6
     */
    public String type;
    public String stopPlayBgAudio;
    public String markid;
    public String qid;
    /**
     * time is a numeric long, while starttime and endtime are kept as text.
     */
    public long time;
    public String data;
    public String tres;
    public String starttime;
    public String uid;
    public String packid;
    public String endtime;
    public String taskid;
    public String courseid;//211

    public BgAudioInfo playBgAudioInfo;
    public String version;
    public String ext;


    /**
     * Static, so it can be built without a RecogAudioEntity; loop is a String, not a boolean.
     */
    public static class BgAudioInfo {
        public String audiopath;
        public String loop;
    }
}
