/*
 * Punch-in course details that a screen reads and that can be passed through a Parcel. The code
 * 100 means yes for isclock and iscomplete, checked by isClock and isComplete, and for isneck on
 * Gift. Only some fields cross the Parcel. groupid, popdos, studyurl, tab, exposure and alist are
 * not written, so they are null after a round trip.
 */
package com.cyvitec.tiku.lib.entity.sku.punch;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 打卡课表详情
 */
public class PunchCourseDetails implements Parcelable {
    public int ispre; // 100:预告状态
    public String gid;

    public int isclock;  // 是否可以打卡 100
    public String tword; // 老版本文案
    public String fword; // 老版本文案

    public String actype;
    public String period;
    public String groupid; // 活动类型
    public int knofinish;   // 课表剩余未完成课节

    public String qrcode;  // 二维码（能生成二维码）

    public int todayclock; // 是否当前参加了本次打卡
    public int iscomplete; // 是否打卡完成，如果完成，即使今天还没打卡，也不能再打卡,查看打卡说明处文案为：打卡活动完成

    public String clockid;
    public int clocktotal; // 可打卡总天数

    public PopdosBean popdos;

    public String shareimg; // 分享图可以为空，空就展示二维码图
    public String goodsname; // 课表名称
    public String clockname; // 活动页面顶部title
    public String targeturl; // 课表重定向

    public int ptemplate;  // 0老版本

    public String studyurl;
    public String studytotal;
    public String strategyurl;  // 学习攻略：返回空则不展示此图标

    public List<EnterTab> tab;
    public List<EnterTab> exposure;
    public Award alist;


    public static class PopdosBean {
        public String url;
        public String id;
        public String onpic;
    }

    public boolean isComplete() {
        return 100 == iscomplete;
    }

    public boolean isClock() {
        return 100 == isclock;
    }

    public PunchCourseDetails() {
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, as Parcelable requires.
     */
    public static final Creator<PunchCourseDetails> CREATOR = new Creator<PunchCourseDetails>() {
        @Override
        public PunchCourseDetails createFromParcel(Parcel in) {
            return new PunchCourseDetails(in);
        }

        @Override
        public PunchCourseDetails[] newArray(int size) {
            return new PunchCourseDetails[size];
        }
    };

    /**
     * Reads the ints and strings in exactly the order writeToParcel writes them. A change on one
     * side must be matched on the other, or every later field reads the wrong value.
     */
    protected PunchCourseDetails(Parcel in) {
        ispre = in.readInt();
        gid = in.readString();
        isclock = in.readInt();
        tword = in.readString();
        fword = in.readString();
        actype = in.readString();
        period = in.readString();
        knofinish = in.readInt();
        qrcode = in.readString();
        todayclock = in.readInt();
        iscomplete = in.readInt();
        clockid = in.readString();
        clocktotal = in.readInt();
        shareimg = in.readString();
        goodsname = in.readString();
        clockname = in.readString();
        targeturl = in.readString();
        studytotal = in.readString();
        strategyurl = in.readString();
        ptemplate = in.readInt();
    }

    /**
     * Writes the same order and types that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ispre);
        dest.writeString(gid);
        dest.writeInt(isclock);
        dest.writeString(tword);
        dest.writeString(fword);
        dest.writeString(actype);
        dest.writeString(period);
        dest.writeInt(knofinish);
        dest.writeString(qrcode);
        dest.writeInt(todayclock);
        dest.writeInt(iscomplete);
        dest.writeString(clockid);
        dest.writeInt(clocktotal);
        dest.writeString(shareimg);
        dest.writeString(goodsname);
        dest.writeString(clockname);
        dest.writeString(targeturl);
        dest.writeString(studytotal);
        dest.writeString(strategyurl);
        dest.writeInt(ptemplate);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static class EnterTab implements Comparable<EnterTab> {
        public String name;
        public String url;
        public String onpic;
        public int sort;

        @Override
        public int compareTo(EnterTab o) {
            // Orders tabs by ascending sort. Example: sort 2 against sort 5 gives -3, so the tab
            // with 2 comes first.
            return this.sort - o.sort;
        }
    }

    /**
     * Groups a maxday string with the list of Gift rewards.
     */
    public static class Award {
        public String maxday;
        public List<Gift> list;
    }


    /**
     * A non-static inner class, so each Gift needs an enclosing PunchCourseDetails instance before
     * it can be created.
     */
    public class Gift {
        public String title;
        public int isneck; // 是否领取 领取100
        public String pic;
        public String score;
        public String url;
        public String progress;

        /**
         * Only isneck 100 counts as received; the default of 0 means not received.
         */
        public boolean isReceived() {
            return 100 == isneck;
        }
    }
}
