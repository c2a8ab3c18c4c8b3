/*
 * Holds one course listing as public fields with no logic; every field except isbuy is a String,
 * even the numeric-looking ones.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * course
 */
public class CourseGood {
    //课程id
    public String id;//": 1601,
    public String cateid;//": 21,
    public String packid;//": "15452455",
    public String type;//": "1",
    public String title;//": "七年级-英语-上册-人教",
    public String state;//": "0",
    public String url;
    public String label;//": "",
    /**
     * Prices arrive as decimal text, so parse them before comparing or summing.
     */
    public String price;//": "98.00",
    public String mprice;//": "0.00",
    public String tprice;//": "0.00",
    public String ispin;//": "0",
    public String pinprice;//": "0.00",
    public String presale;//": 0,
    public String grade;//": 600,
    public int isbuy;//": 0

    public String cid;
}
