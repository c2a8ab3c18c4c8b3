/*
 * A game's question batch: gameid, cid, an int atime, grade, and the QuestionW list.
 */
package com.cyvitec.tiku.lib.entity.game;

import com.cyvitec.tiku.lib.entity.question.QuestionW;

import java.util.List;

public class GameQuestion {
    public String gameid;
    public String cid;
    public int atime;
    public String grade;
    public List<QuestionW> list;

}
