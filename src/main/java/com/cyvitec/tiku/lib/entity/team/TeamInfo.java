/*
 * Core team record used by GroupRank, TeamDetail and GrpChanRecommend. It holds ids, names, grade,
 * scores, icon, intro, creation time, member and note counters, an unread count and a rank.
 */
package com.cyvitec.tiku.lib.entity.team;

public class TeamInfo {
    public String id;
    public String cid;
    public String cname;
    public String name;
    public String eid;
    public String ename;
    public int grade;
    public String xid; //学校id
    public String uid; //用户id
    /**
     * scores is a String, unlike the int counters below, so numeric comparison needs parsing
     * first.
     */
    public String scores;
    public String icon;
    public String intro;
    public long ctime;
    public int note;  //该值为1，表示有笔记
    public int nusers;
    public int fusers;
    public int users;  //成员数
    public int notes;   //笔记数
    public int unReadNum;
    public int rank;
}
