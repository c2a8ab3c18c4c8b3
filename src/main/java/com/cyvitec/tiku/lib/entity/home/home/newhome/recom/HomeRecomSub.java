/*
 * Recommended sub item; unlike HomeCourseSub, where unums is a String, unums here is an int, and
 * unlock uses the codes noted beside it.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

public class HomeRecomSub {
    public int type;
    public String id;
    public String title;
    public String nid;
    public String tid;
    public String gid;
    public int unums;
    public String vurl;
    public String intro;
    public String onpic;//500x350
    public String url;//全路径地址
    public int score;
    public int unlock; //-1未购买，0未支持，1已支持

}
