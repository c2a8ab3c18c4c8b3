/*
 * Holds one dictionary entry of a question: icon, audio, title and id strings.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

public class QuestionDict {

    public String icon;
    public String audio;
    public String title;
    public String id;

}
