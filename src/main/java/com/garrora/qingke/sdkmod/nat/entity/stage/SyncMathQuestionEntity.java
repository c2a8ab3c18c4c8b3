package com.garrora.qingke.sdkmod.nat.entity.stage;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

/**
 * 闯关 详情
 */
public class SyncMathQuestionEntity {
    public String title;
    public int isdone;
    public int ptimes;//可挑战次数 本周
    public int times;//可挑战次数 总共
    public int scores;//最高历史得分
    /**
     * Unlike scores, this best value is a string, so parse it before any numeric comparison.
     */
    public String credits;//最高季分
    public String tid;
    public List<Question> list;

    public int got;//本周是否获得奖励 1  为领取  0 待领取
    public List<AnswerItemW> user;//上次提交的答案
}
