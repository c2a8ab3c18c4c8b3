/*
 * Holds one question's answer with its choice, correctness, scoring and count fields, plus a list
 * of AudioResBean evaluation results. Unlike the outer class, AudioResBean keeps its fields
 * private behind getters and setters. @SerializedName maps the JSON key char, which is a Java
 * keyword, onto charX.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RnAnswerData {

    public String nodeId;
    public String markid;
    public String qid;//": 225947,
    public String choice;//": "1",
    public String answer;//": "1",
    public String audiourl;
    public int qchoice;//": 1,
    /**
     * isright is an int here but a String in AiPractise's SdataBean.
     */
    public int isright;
    public int credits;//": 0,
    public int scores;//": 5,
    public int times;//": 6,
    public int qtype;//": 4

    public int superRingScore;
    public int totalcredit;//": 225,
    public int type;//学习类型爱点读、
    public int isvoice;//听说环节判断是否放音 1放，0弹起提示
    public int isevaluation;//": 0 //是否开发口语评测
    public int wnums;
    public List<AudioResBean> audioRes;//评测的时候后台返回的

    public static class AudioResBean {
        /**
         * char : pony.
         * score : 69
         * overall : 58
         */

        @SerializedName("char")
        private String charX;
        /**
         * In the sample, score 69 and overall 58 are separate values; this class does not derive
         * overall from score.
         */
        private int score;
        private int overall;
        private String chn_char;

        public String getChn_char() {
            return chn_char;
        }

        public void setChn_char(String chn_char) {
            this.chn_char = chn_char;
        }

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }
    }
}
