package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

/**
 * Holds a scored answer result: three lists of answer items, plus score, coin, star and time
 * values.
 */
public class AnswerBean {
    public List<AnswerItemW> sdata;//正确的答案
    public List<AnswerItemW> bdata;//提交的错误答案
    public List<AnswerItemW> errlist;//提交的正确答案
    public float scores;//提交的微抽答案得分
    public int credits;//获得金币数
    public int star;
    public long times;
}
