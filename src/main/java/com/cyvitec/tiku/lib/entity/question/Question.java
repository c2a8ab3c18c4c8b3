/*
 * Mutable bean for one question, with private fields behind plain getters and setters. It holds an
 * int qid; qtype, level, answer and error_option strings; a title made of Source parts; a list of
 * Option choices; and the nums, percents and score statistics. Questions keeps a list of these
 * under one cid.
 */
package com.cyvitec.tiku.lib.entity.question;

import java.util.List;

public class Question {
    private int qid;// 题id
    private String qtype;// 题型
    private String level;// 难度
    private String extra_info;
    /**
     * The title is a list of Source parts rather than a single string, so code that displays it
     * has to walk the list.
     */
    private List<Source> title;// 题title
    private List<Option> option;// 选项
    private String error_option;// 是否答错
    private String answer;// 答案

    private String sheet_title;
    /**
     * nums, percents and score are primitives, so they read as 0, 0.0f and 0.0f when unset, while
     * the string and list fields read as null.
     */
    private int nums;// 总答题数
    private float percents;// 答对率
    private float score; // 积分


    public String getAnswer() {
        return answer;
    }

    public String getError_option() {
        return error_option;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getLevel() {
        return level;
    }

    public int getNums() {
        return nums;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this
     * Question's options.
     */
    public List<Option> getOption() {
        return option;
    }

    public float getPercents() {
        return percents;
    }

    public int getQid() {
        return qid;
    }

    public String getQtype() {
        return qtype;
    }

    public float getScore() {
        return score;
    }

    public String getSheet_title() {
        return sheet_title;
    }

    /**
     * Like getOption, this returns the stored reference, so edits by the caller change this
     * Question's title.
     */
    public List<Source> getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setError_option(String error_option) {
        this.error_option = error_option;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    /**
     * Stores the caller's list reference unchanged; passing null makes getOption return null.
     */
    public void setOption(List<Option> option) {
        this.option = option;
    }

    public void setPercents(float percents) {
        this.percents = percents;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSheet_title(String sheet_title) {
        this.sheet_title = sheet_title;
    }

    public void setTitle(List<Source> title) {
        this.title = title;
    }

}
