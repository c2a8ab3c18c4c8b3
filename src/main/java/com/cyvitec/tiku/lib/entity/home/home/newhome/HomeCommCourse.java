/*
 * Course card record combining identifiers, display text, progress counters, rate strings, a user
 * list, and nested coupon and live objects; lesson_done and lesson_total are separate ints, and
 * nothing here ties them together or checks their range.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import java.util.List;

public class HomeCommCourse {
    public String goods_id;
    public String lesson_id;
    public String cid;
    public String title;
    public String onpic;
    public String book_title;
    public String edition_title;
    public String book;
    public int type;
    public String jump_url;
    public String packet_id;
    public int free_num;
    public String learning_rate;
    public String surpass_rate;
    public List<String> learning_user;
    public CommonCoupon coupon; //优惠券
    public CommonLive live;
    public int lesson_state; //课节状态0尚未开始1正在学习2已经学完3进行补学
    public int lesson_total;
    public int lesson_done;
    public String lesson_title;

    public long systime;

}
