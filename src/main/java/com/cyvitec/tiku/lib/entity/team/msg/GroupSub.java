/*
 * Plain holder of qid, qno, scores, sum and an AnswerItemW; GroupMsg carries the same five fields
 * alongside its own.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;

/**
 * 用户提交数据
 */
public class GroupSub {
    public String rid;
    public String qno;
    public String qid;
    public int scores;
    public int sum;
    public String uid;
    public AnswerItemW answer;

}
