/*
 * Holds one scored item: id, score, credits, local recording path and remote audio URL.
 */
package com.garrora.qingke.sdkmod.spe.entity;

public class EngScoreData {
    public String wid;
    public int scores;
    public int credits;
    public String localPath;
    public String audiourl;


    public EngScoreData() {

    }

    public EngScoreData(String wid, int score, String localPath) {
        this.wid = wid;
        this.scores = score;
        this.localPath = localPath;

    }

    /**
     * Chains to the three-argument constructor so wid, scores and localPath are set in one place.
     */
    public EngScoreData(String wid, int score, int credits, String localPath, String audiourl) {
        this(wid, score, localPath);
        this.credits = credits;
        this.audiourl = audiourl;
    }

}
