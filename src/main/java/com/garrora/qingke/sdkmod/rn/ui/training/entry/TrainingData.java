/*
 * Bundles two video URIs with a question limit and several correct-answer counts. All of them are
 * stored as strings, so anyone reading the counts must parse them.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingData {
    public String selfUri;//视频（挑战失败：录制结果视频）
    public String bossUri;//视频（挑战失败：王者视频）
    public String limit;//答题限制个数
    public String bossRightNum;//boss答对题目数量
    public String rightNumBoss;//本面答对题目数量
    public String rightNumSelf;//本面答对题目数量

    /**
     * This shorter constructor leaves rightNumBoss and rightNumSelf null. Use the six-argument
     * constructor when both counts are known.
     */
    public TrainingData(String selfUri, String bossUri, String limit, String bossRightNum) {
        this.selfUri = selfUri;
        this.bossUri = bossUri;
        this.limit = limit;
        this.bossRightNum = bossRightNum;
    }

    public TrainingData(String selfUri, String bossUri, String limit, String bossRightNum, String rightNumBoss, String rightNumSelf) {
        this.selfUri = selfUri;
        this.bossUri = bossUri;
        this.limit = limit;
        this.bossRightNum = bossRightNum;
        this.rightNumBoss = rightNumBoss;
        this.rightNumSelf = rightNumSelf;
    }
}
