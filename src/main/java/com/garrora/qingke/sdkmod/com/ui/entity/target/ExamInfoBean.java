/*
 * Holds a course's three exam totals as plain public ints: target score, loop count and question
 * count.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

public class ExamInfoBean {
    /**
     * 课程领取的总分，目标就是这么多
     */
    public int scores;
    /**
     * 课程总循环次数
     */
    public int ptimes;
    /**
     * 课程总题量
     */
    public int qnums;
}
