package com.cyvitec.tiku.lib.entity.classes;

/**
 * All flags are ints. isplan picks a study plan or a video lesson; status picks the course or
 * my-class page.
 */
public class CheckStudyPlanRes {

    public int inusers;

    /**
     * isplan :1，有学案，跳学案
     * isplan :0，没有学案，跳视频课
     */
    public int isplan;

    public String id;

    public String classesid;

    /**
     * 是否过期 1没过期
     */
    public int expire;

    public String grade;

    public String cid;

    public int packid;

    /**
     * 1-6，购买引导+1，无购买引导，购买引导+2 购买引导，即刻查看
     * 1-4，购买引导+1，无购买引导，即刻查看
     * 1-5，即刻查看
     * 2，无购买引导，即刻查看
     */
    public int state;

    public int isbuy;

    /*是否进入公会引导 待引导  0不需要*/
    public int guide;
    public String msg;
    /**
     * 1直接跳转课程
     * 0跳转我的班级
     */
    public int status;

}
