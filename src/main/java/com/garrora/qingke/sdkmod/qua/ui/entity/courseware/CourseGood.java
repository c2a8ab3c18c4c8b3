/*
 * Describes a purchasable course item, embedded in CourseWare as good.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class CourseGood {
    public String id;
    public String label;
    /**
     * Prices are strings, so any arithmetic or comparison needs parsing first.
     */
    public String price;
    public String pinprice;
    public String mprice;
    public String tprice;
    public String title;
    public String ispin;
    public String presale;
    public String type;
    public String cateid;
    public String grade;
    public String state;
    public String packid;
    public String cid;
    public String url;
    public int isbuy;
}
