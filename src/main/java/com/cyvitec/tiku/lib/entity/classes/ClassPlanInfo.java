/*
 * Holds a class plan's ids, end day and date as strings, the awards title, and integer purchase
 * and lottery flags.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassPlanInfo {

    public String gid;

    public String id;

    public String planid;

    public String eday;

    public String enddate;

    public String awardstitle;

    public int isbuy;
    /**
     * 是否开启抽奖 1 开启 0 不开启
     */
    public int islottery;

}
