/*
 * One rank row of string fields, plus an int pstate that defaults to zero.
 */
package com.cyvitec.tiku.lib.entity.rank;

public class ClassRankItem {

    public String id;
    public String days;
    public String dnums;
    public String onpic;
    public String progress;
    public String uname;
    public String uid;
    public int pstate;//学习计划
    public String tid;



}
