package com.garrora.qingke.sdkmod.com.ui.entity;

/**
 * answer is a String, not a boolean; qtime holds milliseconds in an int, so about 24.8 days at
 * most.
 */
public class EnglishAnswer {
    /**
     * 是否答对
     */
    public String answer;

    /**
     * 选择                   (未作答；选项A,B,C,D)
     */
    public String choice;

    /**
     * 用户输入 TTS            (音频)
     */
    public String extrInfo;
    /**
     * ID
     */
    public String id;

    /**
     * 题序
     */
    public int qnum;
    /**
     * 作答时间(单位 毫秒)
     */
    public int qtime;
    /**
     * 题型(判断/选择/填空 ...)
     */
    public String qtype;
    /**
     * 得分
     */
    public int scores;
    /**
     * 做题次数
     */
    public int times;
}
