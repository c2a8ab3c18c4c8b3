/*
 * One row of a mixed list whose kind is read through getItemType, which returns mType; the class
 * defines TYPE_ constants 1 through 8 for it. Nothing here sets mType, so it stays 0, matching
 * none of the constants, until a caller assigns it. The many string fields cover what each row
 * kind may carry, and isJoinCamp is the only method that interprets one of them: it is true only
 * when isjoin is exactly "1".
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import android.text.TextUtils;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class HomeTrainingItem implements MultiItemEntity {

    public int mType;

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TRAINING = 2;
    public static final int TYPE_CLASSES = 3;
    // 国语课
    public static final int TYPE_CHINESE = 4;
    // 晨报课
    public static final int TYPE_REPORT = 5;
    // 基础课
    public static final int TYPE_BASIC = 6;
    // 智尚课程
    public static final int TYPE_NO_CLASS_GRADE = 7;
    // 战士之路
    public static final int TYPE_WARRIOR_ROAD = 8;


//      "id":"37",
    public String id;
//      "gid":"303",
    public String gid;
//      "cid":"3",
    public String cid;
    public String gtype;

    //标签 任务-0，班会-1，课程表-2，免费信，-3
    public String ltype;

    //    时长
    public String cycle;
    public String btime;
    public String etime;
    /**
     * ctime is a numeric long while btime, etime and stime are strings, so comparing them needs
     * parsing first.
     */
    public long ctime;
    public String stime;
    public String times;

    //    容量
    public String nums;
    public String likes;
    //    是否报名
    public String isjoin;
    public String onpic;
    public String islike;
    public String days;
    public String grade;
    public String progress;
    public String msg;

    public String uid;
    public String uname;
    public String type;
    public String prank;
    public String crank;
    public String tname;
    public String actpower;
    public String scouponid;
    public String rightrate;
    public String pic;
    public String content;
    public String credits;
    public String gtitle;


    @Override
    public int getItemType() {
        return mType;
    }


//    推荐

    public String title;
    public String desc;
    public String intro;
    public String tids;
    public String durl;
    public String gurl;
    public String jurl;
    public int jnums;
    //    名称
    public String name;
    public String stitle;
    public String url;
    //    推广班级内容
    public String sintro;

    //    用户头像
    public TrainingPlanUser users;

    //--------------------新增--------------------------

    public String bnums;
    public String betime;
    public String bintro;
    public String eintro;

    //    用户未读用户数量
    public int remsg;

    public String state;

    /**
     * TextUtils.equals is null-safe, so a missing isjoin yields false rather than throwing.
     */
    public boolean isJoinCamp() {
        return TextUtils.equals("1", isjoin);
    }
}
