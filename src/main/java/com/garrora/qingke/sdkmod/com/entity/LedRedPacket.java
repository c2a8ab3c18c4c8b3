/*
 * Holds one coupon's title, day count, intro, price strings, day strings and ids; COUPONID holds a
 * key string.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class LedRedPacket  {
    public static final String COUPONID = "couponid";


    public String title;
    public int days;
    public String intro;
    public String fullprice;
    public String cutprice;
    public String eday;
    public int type;
    public int id;
    public String sday;
}
