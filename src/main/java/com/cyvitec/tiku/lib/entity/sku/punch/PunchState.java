/*
 * Status of an activity with an optional Egg award. isActivityActivate compares state with 200,
 * the same value as PUNCH_STATE_SUCCESS, while PUNCH_STATE_NOT_BUY holds 100. Only the nested Egg
 * can travel through a Parcel; the outer class does not implement Parcelable.
 */
package com.cyvitec.tiku.lib.entity.sku.punch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 神兽寻觅活动状态
 */
public class PunchState {
    /**
     * 购买状态 100未购买盲盒, 200已购买盲盒
     */
    public static final int PUNCH_STATE_NOT_BUY = 100;
    public static final int PUNCH_STATE_SUCCESS = 200;
    public String url;
    public int state;
    public String intro;
    public Egg awards;

    /**
     * 活动是否激活
     */
    public boolean isActivityActivate() {
        return state == 200;
    }

    public static class Egg implements Parcelable {
        public String url;
        public String title;

        public Egg() {
        }

        /**
         * Reads url and then title, the same order writeToParcel writes them; both sides must
         * change together.
         */
        protected Egg(Parcel in) {
            url = in.readString();
            title = in.readString();
        }

        public static final Creator<Egg> CREATOR = new Creator<Egg>() {
            @Override
            public Egg createFromParcel(Parcel in) {
                return new Egg(in);
            }

            @Override
            public Egg[] newArray(int size) {
                return new Egg[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(title);
        }
    }
}
