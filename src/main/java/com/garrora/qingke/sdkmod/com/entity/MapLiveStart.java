/*
 * Holds the text and image fields of a live lesson entry as plain strings. The constructor sets
 * six of them.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class MapLiveStart {



    public String title;
    public String packid;


    public String status;



    public String tid;
    public String name;
    public String planname;
    public String button;
    public String courseliveid;
    public String onpic;
    public String burl;

    /**
     * packid, tid, courseliveid and burl are not set here and stay null until assigned.
     */
    public MapLiveStart(String title, String planname, String status, String button, String onpic, String name) {
        this.title = title;
        this.planname = planname;
        this.button = button;
        this.onpic = onpic;
        this.status = status;
        this.name = name;
    }
}
