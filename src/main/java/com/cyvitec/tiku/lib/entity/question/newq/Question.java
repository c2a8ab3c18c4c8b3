/*
 * A question record with extra info, a choice string and voice and timing fields; Source here
 * resolves to the same-package Source, and readurl defaults to empty.
 */
package com.cyvitec.tiku.lib.entity.question.newq;

import java.util.List;

public class Question {
    public String extinfo;
    public String id;
    public String qtype;
    public List<Source> title;
    public String choice;
    public List<Option> option;
    public String answer;
    public int scores;
    public String level;
    public List<Source> explaindata;

    public boolean isPlayingVoice;
    public String readurl = "";
    public String keep_time;
    public int qtime;
    public int isvoice;

}
