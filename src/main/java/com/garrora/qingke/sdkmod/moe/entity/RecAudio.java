/*
 * Audio recording result: counters, scores and rates as ints plus a url; accuracyrate, fluency and
 * integrity are percentages, and any unset int reads 0.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class RecAudio {
    public int accuracyrate;//正确率，百分比
    public int fluency;//流利度，百分比
    public int integrity;//完整度，百分比
    public int num;//朗读总次数
    public int times;//评测次数
    public int islikes;
    public int credits;
    public int scores;
    public int ctime;//课程时间
    public int isfinish;
    public int inctime;//课程收录时间
    public int speech;
    public int rightrate;
    public int volume;
    public int definition;
    public int level;//水平等级
    public String url;
    public int duration;
}
