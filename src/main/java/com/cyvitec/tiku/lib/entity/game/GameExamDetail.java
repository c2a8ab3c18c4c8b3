/*
 * Holds a list of Question items and a separate list of AnswerItemW answers.
 */
package com.cyvitec.tiku.lib.entity.game;

import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.question.newq.Question;

import java.util.List;

public class GameExamDetail {
    public List<Question> list;
    public List<AnswerItemW> answer;
}
