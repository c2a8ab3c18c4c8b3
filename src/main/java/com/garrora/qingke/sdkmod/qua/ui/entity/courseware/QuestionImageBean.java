/*
 * Pairs a question id string with a picture string, listed in CourseWare.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class QuestionImageBean {
    public String qid;
    public String pic;
}
