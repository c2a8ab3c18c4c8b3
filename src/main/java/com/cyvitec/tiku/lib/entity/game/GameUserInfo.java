/*
 * One user's game result: identity strings, int times, qnums and cnums, and rnums, rounds, scores
 * and grade kept as strings.
 */
package com.cyvitec.tiku.lib.entity.game;

public class GameUserInfo {
    public String uid;
    public String uname;
    public String onpic;
    public int times;
    public String rnums;
    public String rounds;
    public String scores;  //闯过关卡数
    public String grade;  //积分
    public int qnums;  //题目数量
    public int cnums; //收集卡片

}
