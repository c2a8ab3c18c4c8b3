/*
 * Holds one answer result. Unlike AnswerData, qtype and qchoice here are strings, so values must
 * be converted when copying between the two.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class RnAnswerData {

    public String answer;
    public int isright;
    public int qid;
    public int scores;
    public int credits;
    public int nums;
    public int wnums;//错误单词数量
    public String qtype;
    public String qchoice;
    public String choice;
    public int sort;//单词下标
    public int times;
    public List<AudioResBean> audiores;
}
