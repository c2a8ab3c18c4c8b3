/*
 * Holds one news entry; every field is a string, including likes, islike and rightrate, so counts
 * and flags need parsing before numeric use.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

public class TrainingNewsItem {

    public String uid;
    public String uname;
    public String url;
    public String content;
    public String id;
    public String times;
    public String gtitle;
    public String onpic;
    public String likes;
    public String islike;
    public String rightrate;
    public String ltype;
    public String msg;
    public String type;
    public String pic;
    public String credits;


}
