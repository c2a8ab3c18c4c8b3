/*
 * Describes a settlement page: the user's picture, name, rank and credit, a stage title, a claim
 * flag, one reward and a ranked user list. Only the reward type can cross an Android Parcel, and
 * only five of its fields do.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * AI直播间闯关结算页面信息
 */
public class LiveSettlementRankingInfo {
    public String onpic; // 头像
    public String title; // 关卡题目
    public String uname; // 用户名称
    public int rank; // 用户排名
    public int credit; // 积分
    public int is_click;  // 是否已领奖
    public SettlementReward reward; // 奖励道具
    /**
     * This is the package's top-level LiveAnswerUser, whose rank and credit are strings, unlike
     * the int rank and credit fields here.
     */
    public List<LiveAnswerUser> list; // 排名


    public static class SettlementReward implements Parcelable{
        public int id;
        public int crystal; // 代币个数
        public String tickets; // 碎片卡密
        public String title; // 昵称
        public String onpic;
        public String currency;
        public int credits;
        public SettlementProps propdetail;

        /**
         * Must read in exactly the order writeToParcel writes: id, crystal, credits, title, onpic;
         * fields not written stay null after a round trip.
         */
        protected SettlementReward(Parcel in){
            id = in.readInt();
            crystal = in.readInt();
            credits = in.readInt();
            title = in.readString();
            onpic = in.readString();
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument one.
         */
        public SettlementReward(){

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(crystal);
            dest.writeInt(credits);
            dest.writeString(title);
            dest.writeString(onpic);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SettlementReward> CREATOR = new Creator<SettlementReward>() {
            @Override
            public SettlementReward createFromParcel(Parcel in) {
                return new SettlementReward(in);
            }

            @Override
            public SettlementReward[] newArray(int size) {
                return new SettlementReward[size];
            }
        };

    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * LiveSettlementRankingInfo to be created.
     */
    public class SettlementProps{
        public String tid;
        public String tid_text;
        public String name;
        public String onpic;
    }

}
