/*
 * State of one online room user: profile fields, flags for answering progress and score updates,
 * and a single and a total score.
 */
package com.cyvitec.tiku.lib.entity.room;

public class RoomOnlineUser {

    /**
     * level is a String here, while RoomMsg handles level as an int.
     */
    public String level;
    public String msg;
    public String uid;
    public String uname;
    public String onpic;
    public boolean isAnswerComplete;//是否作答完毕
    public boolean isStartAnswer;//是否开始作答
    public boolean isUpdateScore;//是否更新成绩
    public int sex;//1,男->2，女
    public int oneScore;
    public int totalScore;
}
