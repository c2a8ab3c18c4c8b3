/*
 * Combines the guide url with the report, coupon and news sections defined in the Guid classes.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesGuideRes {

    //班级引导地址
    public String burl;

    public ClassesGuidReport report;

    public ClassesGuidCoupon coupon;

    public ClassesGuidNews news;
}
