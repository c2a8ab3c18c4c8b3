/*
 * Describes one lesson entry of the map structure, mostly as strings and ints from server data,
 * with nested top, middle, bottom and live-info objects, and carries it between Android components
 * as a Parcelable. The no-argument constructor leaves every field at its default for code that
 * fills entries directly. The Parcel constructor restores all 33 fields, including itemType
 * declared at the end, in the exact order writeToParcel writes them.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCourseBottom;

/**
 * 地图结构实体类
 */

public class MapLessonlistBean implements Parcelable {

    public String id; //课程id
    public String sort;// 排序字段
    public String title; // title 标题
    public String type; // type 课程类型
    public String label; //课程标签
    public int qnums; //课程练习量
    public String unitid; //课程所属于当前知识点
    public String icon; // 图标
    public String url; // 课程页面跳转url
    public int packetid; //课程产品包id
    public int cid; //科目id
    public String templatecode; //模版code码
    public String ispower;
    /**
     * Yes/no flags such as isfree, isfinish and isonline are Strings, so callers compare text
     * rather than test a boolean, and a missing value stays null rather than false.
     */
    public String isfree; //是否需要付费 true 是 false 否
    public String isfinish; //是否完成
    public String istarget; //是否选课
    public String islearnplan; //是否开始学习计划
    public String warriorisopen; //是否开启星力
    public String isonline; //是否是直播 true 是 false 否
    public String onlinedate; //上课时间
    public MapItemTitleBean topcontent; //顶部内容对象
    public MapItemTitleBean middlecontent; //中部内容对象
    public MapCourseBottom bottomcontent; //底部内容
    public int learnlesnum; //已学习课程数量
    public int learnproportion; //完成进度百分比数值
    public int istips; //是否需要显示微课标签
    public String learntips; //学习标签字
    public int nnums; //星星数量
    public float leftMarginPrecen; //偏移量占比左中右
    public int isopenlesson; //是否开启练习
    public int progress; //进度
    public MapAiLiveInfo ailiveinfo;

    /**
     * Leaves every field at its Java default (null, 0 or 0f) for code that builds entries by hand.
     */
    public MapLessonlistBean() {
    }

    /**
     * The reads follow the write order, not the declaration order: packetid comes third and
     * itemType fifth. To add a field, place it at the same position in both methods. A single
     * mismatched read or write, for example reading cid before warriorisopen, misaligns every
     * field after it.
     */
    protected MapLessonlistBean(Parcel in) {
        id = in.readString();
        sort = in.readString();
        packetid = in.readInt();
        type = in.readString();
        itemType = in.readInt();
        unitid = in.readString();
        title = in.readString();
        icon = in.readString();
        templatecode = in.readString();
        ispower = in.readString();
        isfree = in.readString();
        isfinish = in.readString();
        istarget = in.readString();
        islearnplan = in.readString();
        warriorisopen = in.readString();
        cid = in.readInt();
        isonline = in.readString();
        onlinedate = in.readString();
        url = in.readString();
        progress = in.readInt();
        ailiveinfo = in.readParcelable(MapAiLiveInfo.class.getClassLoader());
        topcontent = in.readParcelable(MapItemTitleBean.class.getClassLoader());
        middlecontent = in.readParcelable(MapItemTitleBean.class.getClassLoader());
        leftMarginPrecen = in.readFloat();
        learnproportion = in.readInt();
        istips = in.readInt();
        learntips = in.readString();
        nnums = in.readInt();
        learnlesnum = in.readInt();
        label = in.readString();
        qnums = in.readInt();
        isopenlesson = in.readInt();
        // bottomcontent is read last because it is written last, so a field appended to the parcel
        // must go after it on both sides.
        bottomcontent = in.readParcelable(MapCourseBottom.class.getClassLoader());
    }

    public static final Creator<MapLessonlistBean> CREATOR = new Creator<MapLessonlistBean>() {
        @Override
        public MapLessonlistBean createFromParcel(Parcel in) {
            return new MapLessonlistBean(in);
        }

        @Override
        public MapLessonlistBean[] newArray(int size) {
            return new MapLessonlistBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sort);
        dest.writeInt(packetid);
        dest.writeString(type);
        dest.writeInt(itemType);
        dest.writeString(unitid);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(templatecode);
        dest.writeString(ispower);
        dest.writeString(isfree);
        dest.writeString(isfinish);
        dest.writeString(istarget);
        dest.writeString(islearnplan);
        dest.writeString(warriorisopen);
        dest.writeInt(cid);
        dest.writeString(isonline);
        dest.writeString(onlinedate);
        dest.writeString(url);
        dest.writeInt(progress);
        dest.writeParcelable(ailiveinfo, flags);
        dest.writeParcelable(topcontent, flags);
        dest.writeParcelable(middlecontent, flags);
        dest.writeFloat(leftMarginPrecen);
        dest.writeInt(learnproportion);
        dest.writeInt(istips);
        dest.writeString(learntips);
        dest.writeInt(nnums);
        dest.writeInt(learnlesnum);
        dest.writeString(label);
        dest.writeInt(qnums);
        dest.writeInt(isopenlesson);
        dest.writeParcelable(bottomcontent, flags);
    }

    /**
     * itemType is declared after the methods but is still written and read fifth in the parcel, so
     * its value survives a round trip.
     */
    public int itemType;
}
