/*
 * Serializable entry in SearchResult's prep, review and doquestion lists. type follows the
 * numbered list in the comment above it, and isbuy separates free items from bought ones.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import java.io.Serializable;

public class SearchResultItem implements Serializable {
    //0是免费,1 购买
    public int isbuy;

//    1 :试听准备课
//    2 :海量资料复习
//    3：新增视频（来源 一课一练）

    public int type;

    public String intro;

    public String pic;
    public String href;
    public String id;
    public String name;
    public String lessonid;
    public String packetid;

    public String tag;//课程色系


    public int unlock;
    public int unums;
    public String vurl;
    public String onlinedate;
    public String burl;
}
