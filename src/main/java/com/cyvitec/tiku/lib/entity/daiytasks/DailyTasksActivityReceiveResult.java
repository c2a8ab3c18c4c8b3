package com.cyvitec.tiku.lib.entity.daiytasks;

/**
 * type is a String, so compare it with "1" or "2", not with ints.
 */
public class DailyTasksActivityReceiveResult {
    /*1 领奖， 2 查看*/
    public String type;
    /*查看状态下有， 领奖里面没*/
    public String title;
    /*查看状态下有， 领奖里面可能没有*/
    public String num;
}
