/*
 * Models one node of a level-style answering map: display images, state, stars, a layout offset
 * and live-class timing. It is parsed from JSON, with several keys renamed through Gson, and
 * passed between components as a Parcelable. setLeftOrCenterOrRight turns a slot index into the
 * horizontal fraction stored in leftMarginPrecen. The Parcel constructor and writeToParcel move 18
 * fields in the same order. autoplay, serverTime and timeOffset are outside that set, so a copy
 * rebuilt from a parcel holds 0 in them.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 闯关节点数据列表
 */
public class NodelistBean implements Parcelable {


    /**
     * These codes are Strings, so comparing them needs equals rather than ==. ITEM_NEXT is a
     * non-numeric value among them.
     */
    public static final String ITEM_STUDY = "201";
    public static final String ITEM_CHARM = "202";
    public static final String ITEM_SPEED = "203";
    public static final String ITEM_NEXT = "item_next";

    public int isdisplaystars; //否显示得星星, 0不显示 1显示
    @SerializedName("starsnum")
    public int starsNum; //图片星星数
    public String type; //节点类型
    public String state; //状态 未答，答对，答错
    @SerializedName("backgroundicon")
    public String backgroundIcon; //背景图
    public String icon; //图标
    @SerializedName("iconlight")
    public String iconLight; //高亮图片
    public String title; //标题
    public String subtitle; //亚标题
    public float leftMarginPrecen; //图像错位偏移量
    public boolean isShowStudyThis;
    /**
     * A node made through the no-arg constructor starts at -1 rather than Java's default 0 and
     * keeps it unless something overwrites it. The value is parcelled, so it survives a round
     * trip.
     */
    public int ailivestate = -1; //AI班级课-节点的直播状态值

    //地图item的资源常量
    public static final int lesson_res_0 = 0x200;
    public static final int lesson_res_1 = 0x201;
    public static final int lesson_res_2 = 0x202;
    public static final int lesson_res_3 = 0x203;
    public int itemType;
    public int itemUIType;

    public String url; //跳转网页url,
    public String id; //task id
    public int autoplay; //是否自动播放（1、0）

    public String starsource;
    public long startTime;

    //AI服务器时间
    public long serverTime;
    public long timeOffset;

    public NodelistBean() {
    }

    //设置3个地图图片左右中的参数
    public void setLeftOrCenterOrRight(int place) {
        // Slot 0 gives 0.296296 and slot 1 gives 0.5. Every other value, including 2 and
        // negatives, falls to the last branch and gives 0.72037.
        if (place == 0) {
            leftMarginPrecen = 0.296296f;
        } else if (place == 1) {
            leftMarginPrecen = 0.5f;
        } else {
            leftMarginPrecen = 0.72037f;
        }
    }

    protected NodelistBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        icon = in.readString();
        iconLight = in.readString();
        backgroundIcon = in.readString();
        title = in.readString();
        subtitle = in.readString();
        type = in.readString();
        state = in.readString();
        starsource = in.readString();
        isdisplaystars = in.readInt();
        starsNum = in.readInt();
        itemType = in.readInt();
        itemUIType =in.readInt();
        leftMarginPrecen =in.readFloat();
        // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isShowStudyThis = in.readByte() != 0;
        ailivestate = in.readInt();
        startTime = in.readLong();
    }

    public static final Creator<NodelistBean> CREATOR = new Creator<NodelistBean>() {
        @Override
        public NodelistBean createFromParcel(Parcel in) {
            return new NodelistBean(in);
        }

        @Override
        public NodelistBean[] newArray(int size) {
            return new NodelistBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(icon);
        dest.writeString(iconLight);
        dest.writeString(backgroundIcon);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(type);
        dest.writeString(state);
        dest.writeString(starsource);
        dest.writeInt(isdisplaystars);
        dest.writeInt(starsNum);
        dest.writeInt(itemType);
        dest.writeInt(itemUIType);
        dest.writeFloat(leftMarginPrecen);
        dest.writeByte((byte) (isShowStudyThis ? 1 : 0));
        dest.writeInt(ailivestate);
        dest.writeLong(startTime);
    }
}
