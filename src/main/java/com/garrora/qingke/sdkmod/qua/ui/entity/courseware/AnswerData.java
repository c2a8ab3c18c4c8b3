package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

/**
 * type uses 0 for voice and 1 for choice, but isvoice uses 1 for voice and 0 for choice. isright
 * stays 0 on standard answers.
 */
public class AnswerData {

    public String answer;
    /**
     * 1对、2错 标准答案没有这个字段
     */
    public int isright;
    public int qid;
    /**
     * 分数
     */
    public int scores;
    /**
     * 直接路由的金币
     */
    public int credits;
    /**
     * 点亮星，1亮、0不亮
     */
    public int markid;
    /**
     * 0语音、1选择
     */
    public int type;
    /**
     * 类型 1单选 ， 2主客观 ， 3选择
     */
    public int qtype;
    /**
     * 语音url
     */
    public String audiourl;
    /**
     * 语音评测
     */
    public List<AudioResBean> audiores;
    /**
     * 1:语音 0:选择
     */
    public int isvoice;
    /**
     * 单选选择
     */
    public int qchoice;
    /**
     * 未知的反馈
     */
    public String choice;
    /**
     * 答题次数
     */
    public int times;
}
