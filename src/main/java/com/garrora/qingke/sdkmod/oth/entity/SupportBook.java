/*
 * Serializable book entry used by search results. Its only constructor sets title and isExpect,
 * leaving the other strings null and cid 0.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import java.io.Serializable;

/**
 * 同步图书列表
 */
public class SupportBook implements Serializable {
    public boolean isExpect;

    public SupportBook(String title, boolean isExpect) {
        this.title = title;
        this.isExpect = isExpect;
    }


    public String grade;
    public String jctitle;
    public String udate;
    public int cid;
    public String title;
    public String id;
    public String btitle;
    public String lessonid;
    public String packetid;
    public String page;

    public String pic;
}
