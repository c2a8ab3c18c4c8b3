package com.cyvitec.tiku.lib.entity.msg;

import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;

/**
 * One player's answer during a PK: the question's id and number, the points it scored, the
 * player's running sum (all as text) and the answer itself.
 */
public class MsgPkSub extends CommMsg {
    public String qid;
    public String qno;
    public String sum;
    public String scores;
    public AnswerItemW answer;
}
