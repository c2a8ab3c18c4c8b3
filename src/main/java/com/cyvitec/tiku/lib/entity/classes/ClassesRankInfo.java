package com.cyvitec.tiku.lib.entity.classes;

public class ClassesRankInfo {

    public String id;

    public String planid;

    public String grade;
//
//    state 用户状态 1;到第N名，需要确认提交地址
//      2：一等奖：免更换  3：二等奖：需要更换地址  4：普通奖：需要更换地址

    public int state;

    /**
     * rank is a string, unlike state.
     */
    public String rank;
}
