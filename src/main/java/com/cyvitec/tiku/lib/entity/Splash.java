/*
 * Holds id, title, pic, url and an int times, and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one order: four strings, then the
 * int.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 启动信息 开机画面数据
 */
public class Splash implements Parcelable {

    /**
     * id : 11
     * title : 88801
     * times : 5
     */

    public String id;
    public String title;
    public String pic;
    public String url;
    public int times;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.url);
        dest.writeInt(this.times);
    }

    public Splash() {
    }

    /**
     * Reads four strings and then times as an int, mirroring writeToParcel. Moving times earlier
     * would misread every field.
     */
    protected Splash(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.pic = in.readString();
        this.url = in.readString();
        this.times = in.readInt();
    }

    /**
     * Android's required static factory for rebuilding a Splash from a Parcel.
     */
    public static final Parcelable.Creator<Splash> CREATOR = new Parcelable.Creator<Splash>() {
        @Override
        public Splash createFromParcel(Parcel source) {
            return new Splash(source);
        }

        @Override
        public Splash[] newArray(int size) {
            return new Splash[size];
        }
    };
}
