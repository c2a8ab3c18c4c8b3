/*
 * A record of public fields, mostly ints. Its constructors set at most rawid and times, so every
 * other field keeps 0 or null until it is assigned directly.
 */
package com.garrora.qingke.sdkbas.bse.entity;

public class MainLearn {

    public String rawid;
    public int times;
    public int integrity;
    public int accuracyrate;
    public int fluency;
    public int speech;
    public int volume;
    public int duration;
    public String url;
    public String audiourl;
    public int credits;
    public int rightrate;
    public String qid;
    public String dictid;
    public int isfinish;
    public String vodid;
    public int scores;

    public MainLearn() {
    }

    public MainLearn(String rawid) {
        this.rawid = rawid;
    }

    public MainLearn(int times) {
        this.times = times;
    }

    /**
     * Sets both of the values that the two single-argument constructors set separately.
     */
    public MainLearn(String rawid, int times) {
        this.rawid = rawid;
        this.times = times;
    }
}
