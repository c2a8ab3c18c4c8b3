/*
 * A question record whose title, options and explanation are Source lists, with an answer string
 * and integer score.
 */
package com.cyvitec.tiku.lib.entity.question;

import java.util.List;

/**
 * 题目
 */
public class QuestionW {
    public String id;
    public String qtype;
    public List<Source> title;
    public List<Option> option;
    public String answer;
    public int scores;
    public String level;
    public List<Source> explaindata;

}
