/*
 * One answer entry: an int id, with scores, answer, choice and times kept as strings.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgAnswerItem {
    public String scores;
    public int id;
    public String answer;
    public String choice;
    public String times;
}
