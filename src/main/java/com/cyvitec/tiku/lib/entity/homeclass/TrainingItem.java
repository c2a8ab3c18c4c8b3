/*
 * Holds one camp or course entry with its timing, pricing, join and group-buy fields, and turns
 * string flags into booleans through small helpers. Each flag helper compares one field to a fixed
 * string with TextUtils.equals, which is null-safe, so a missing flag reads as false. isSoldOut
 * instead checks todaynum, an int that defaults to 0 and so reads as sold out when absent.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class TrainingItem implements Serializable {
    /**
     * id : 244
     * title : 2018年10月佛山和肇庆联考行测答题技巧
     * intro : 2018年10月佛山和肇庆联考行测答题技巧
     * tip : 2018年10月佛山和肇庆联考行测答题技巧
     * btime : 1552924716
     * etime : 1562110716
     * price : 0.00
     * mprice : 0.02
     * isfree : 1
     * isjoin : 2
     * ispin : 0
     * pinprice : 0.00
     * eintro : 2019 考上才是王道
     * pinstate : 0
     * todaynum : 84
     * cycle : 2
     * days : 0
     */

    public String id;
    public String title;
    public String intro;
    public String tip;
    public String btime;
    public String etime;
    public String betime;
    public String mprice;
    public String url;
    //    今日人数
    public int todaynum;
    public int todaystudy;

    //    他们在学
    public TrainingPlanUser users;

    //    参加的人数
    public String nums;
    //    当前类型 0放弃，1参加，2 新用户
    public int join_state;

    //    作业增量
    public String days;
    //    是否报名
    public String isjoin;
    public String isfree;
    public String ispin;
    /**
     * price and pinprice are floats, unlike mprice, so they compare directly but carry float
     * rounding; 0.1f, for example, is not exact.
     */
    public float price;
    public float pinprice;
    public String isrefund;
    public String tag;
    public String grade;
    public String progress;
    public String state;
    /**
     * systime is a long while btime and etime are strings, so comparisons need parsing and
     * matching units.
     */
    public long systime;
    public List<String> upics;

    //    正在拼团的人数
    public int pinnum;
    //    实景图
    public String idxpic;
    //    考期
    public String times;
    //    循环
    public String cycle;
    //    商品ID
    public String gid;
    public String cid;
    public String dlimit;
    //默认是为2（不用拼团） 0-开团，1-拼团成功
    public String pinstate;

    //拼团是否全部买过
    public String isbuy;

    public String idcoverpic;
    public String idxpopic;
    public String tonpic;
    public String gtype;
    public String stitle;
    public String stime;
    public String desc;
    public String durl;
    public String turl;
    public HomeCampShareInfo shareinfo;

    public boolean isJoinCamp() {
        return TextUtils.equals("1", isjoin);
    }

    public boolean isFree() {
        return TextUtils.equals(isfree, "1");
    }

    public boolean isPin() {
        return TextUtils.equals(ispin, "1");
    }

    public boolean isNoDailyLimit() {
        return TextUtils.equals(dlimit, "0");
    }

    public boolean isSoldOut() {
        return todaynum <= 0;
    }

    public boolean isShowCashBack() {
        return TextUtils.equals(isrefund, "1");
    }

    /**
     * Only "0" counts as starting; per the field comment, 2 means no group buy and 1 a completed
     * one, and both give false.
     */
    public boolean isPinStarting() {
        return TextUtils.equals(pinstate, "0");
    }

    public boolean isBuy() {
        return TextUtils.equals(isbuy, "1");
    }
}
