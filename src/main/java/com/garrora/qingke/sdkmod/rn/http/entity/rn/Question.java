/*
 * Holds the fields shared by all questions and is extended by AiQuestion; title and explaindata
 * are lists of Source parts, and option is a list of Option.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import java.util.List;

public class Question {

    /**
     * 是否播放音  1是 0否
     */
    public int isvoice;
    public String choice;
    /**
     * id : 220523
     * qtime : 0
     * qtype : 7
     * scores : 5
     * title : [{"param":"","type":"10","value":"点击音频重听 ("},{"param":"","type":"10","value":"Listen and choose) "},{"param":"","type":"17","value":""},{"param":"","type":"17","value":""}]
     * option : [{"param":"","type":"14","value":"图片地址"},{"param":"","type":"15","value":"汉字"},{"param":"","type":"","value":"图片地址"},{"param":"","type":"","value":"汉字"}]
     * answer : 2
     */
    public List<Source> explaindata;
    public String id;
    /**
     * Only readurl has an initializer, so it is empty rather than null when absent.
     */
    public String readurl = "";
    public int qtime;
    /**
     * qtype is a String here, while RnAnswerData.qtype is an int.
     */
    public String qtype;
    public int scores;
    public List<Source> title;
    public List<Option> option;
    public String answer;


    public String level;
    public String keep_time;
    public String extinfo;
    public boolean isPlayingVoice;

}
