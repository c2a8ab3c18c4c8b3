package com.cyvitec.tiku.lib.entity.classes;

public class ClassesRankingUser {

//"uid":    //用户id
//        "uname":   //用户名
//        "onpic":    //用户头像地址
//        "rank": 2,   //按经验值排序的名次
//        "tname": "第一关",    //关卡名
//        "progress": 80,   //勇者成就进度百分比
//        "achieve": 20   //通关数

    public int uid;

    public String uname;

    public String onpic;

    public int rank;

    public String tname;

    public int progress;

    public int achieve;

    public int credits;

}
