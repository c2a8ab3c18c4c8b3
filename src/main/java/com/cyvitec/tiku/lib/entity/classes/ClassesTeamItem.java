package com.cyvitec.tiku.lib.entity.classes;

public class ClassesTeamItem {


    /**
     * groupid	team id
     */
    public int groupid;

    //老师type=1，学生type=0
    public int type;

    //制造 创建 role=1 2普通用户
    public int id;

    //是否已被催交 0没 1有
    public int isremind;

    //成员用户id
    public int uid;

    public String name;

    public String onpic;

    //计划完成进度 0-100
    public int progress;

    public String uname;

    /**
     * planwid is an int here but a String in ClassesPlanProgress.
     */
    public int planid;

    public int planwid;

    public int gid;


}
