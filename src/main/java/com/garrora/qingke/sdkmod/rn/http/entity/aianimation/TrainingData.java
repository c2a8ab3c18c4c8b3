/*
 * Holds a self-versus-boss training round, with every value kept as a string: two URIs, a limit
 * and right-answer counts. Nothing is parsed, so counts stay text.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class TrainingData {

    public String selfUri;
    public String bossUri;
    public String limit;
    public String bossRightNum;
    public String rightNumBoss;
    public String rightNumSelf;

    /**
     * Sets only the first four fields, so rightNumBoss and rightNumSelf stay null.
     */
    public TrainingData(String selfUri, String bossUri, String limit, String bossRightNum){
        this.selfUri = selfUri;
        this.bossUri = bossUri;
        this.limit = limit;
        this.bossRightNum = bossRightNum;
    }

    /**
     * Same as the four-argument form, plus the right-answer counts for boss and self.
     */
    public TrainingData(String selfUri, String bossUri, String limit, String bossRightNum,String rightNumBoss, String rightNumSelf){
        this.selfUri = selfUri;
        this.bossUri = bossUri;
        this.limit = limit;
        this.bossRightNum = bossRightNum;
        this.rightNumBoss = rightNumBoss;
        this.rightNumSelf = rightNumSelf;
    }

}
