/*
 * Holds a submitted answer summary: credit, score and count totals plus the per-question
 * AiClassComQue entries in sdata.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;

import java.util.List;

public class SubmitAnswerBean {


    /**
     * group : 8
     * sqnums : 8
     * srnums : 8
     * fnums : 0
     * stotal : 8
     * totalcredit : 545
     */
    public int credits;
    public int scores;
    public int group;
    public List<AiClassComQue> sdata;
    public int totalcredit;
    /**
     * times is a long, as it is in AiPractise's AnswerBean.
     */
    public long times;
    public int fnums;
    public int stotal;
    public int sqnums;
    public int srnums;
}
