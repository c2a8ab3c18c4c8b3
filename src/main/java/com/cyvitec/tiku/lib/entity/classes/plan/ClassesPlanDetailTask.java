/*
 * One task inside a plan day, with ids, name, type, state code, progress text, link and grade.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

public class ClassesPlanDetailTask {
    public String id;
    public String name;
    public int type;
    /*课程状态，1 直播中 2预习中*/
    public int state;
    public int cid;
    public String progress;
    public String url;
    public String grade;
}
