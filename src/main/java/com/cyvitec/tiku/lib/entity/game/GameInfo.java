package com.cyvitec.tiku.lib.entity.game;

/**
 * Activity info; ismy and state are strings while reply and rounds are ints.
 */
public class GameInfo {
    public String id;  //活动id
    public int lnum; //点赞次数(自己邀请人点赞制)
    public String ismy; //是否是自己的活动 1是，0否
    public String grade; //用户挑战关卡
    public String uid; //当前登陆用户id
    public String fuid; //邀请人id(如果是自己邀请自己则也接此)
    public String muid; //发起者id
    public String state; // 0未开奖 1开奖未发放 2开奖发放
    public int reply;// 是否回答过了 1是 0 否
    public int rounds;//轮数
}
