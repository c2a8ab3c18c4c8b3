package com.garrora.qingke.sdkmod.moe.entity;

public class RecVideo {
    /**
     * Percentages are whole ints, so 92.5 percent can only be held as 92 or 93.
     */
    public int accuracyrate;//正确率，百分比
    public int fluency;//流利度，百分比
    public int integrity;//完整度，百分比
    public int num;//朗读总次数
    public int times;//评测次数
    public int islikes;
    public int credits;//获得的学分
    public int scores;
    public int ctime;//课程时间
    public int inctime;//课程收录时间
    public int duration;
    public int speech;
    public int rightrate;
    public int volume;
    public int definition;
    public int level;
    public String url;//录音 url
}
