/*
 * Close to ClassRankItem, but adds a rank string and holds pstate as a String rather than an int.
 */
package com.cyvitec.tiku.lib.entity.rank;

public class ClassRankUser {

    public String rank;
    public String dnums;
    public String onpic;
    public String progress;
    public String uname;
    public String tid;
    public String pstate;


}
