package com.cyvitec.tiku.lib.entity.daiytasks;

public class DTaskBean {

    public String id;
    public String title;
    /**
     * type 1签到任务 2每日任务 3每周任务
     * total 和prgress 没有
     * 前者点击签到， 后者去做任务
     */
    public int etype;
    public int rtype;
    public String icon;
    public String button;
    public String url;//直接跳到对应的任务指定地方去


    /**
     * 只针对签到的可能性
     * 2签到成功
     * 1没签到
     * 3.没有 这种情况显示领取积分
     */
    public int state;


    /**
     * Per the etype note, sign-in tasks have no total or progress, so both stay 0.
     */
    public int progress;
    public int total;

    public int nums;

}
