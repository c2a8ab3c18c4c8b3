/*
 * Parcelable popup data holding four strings: title, price, url and msg.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import android.os.Parcel;
import android.os.Parcelable;

//专项解析弹窗的数据
public class SpecialAnReDetail implements Parcelable {
    public String title;
    public String price;
    public String url;
    public String msg;

    /**
     * Leaves all four fields null until they are assigned.
     */
    public SpecialAnReDetail(){}

    /**
     * Reads title, price, url and msg in writeToParcel's order. Because price is a String, it is
     * carried exactly as sent, with no numeric conversion.
     */
    protected SpecialAnReDetail(Parcel in) {
        title = in.readString();
        price = in.readString();
        url = in.readString();
        msg = in.readString();
    }

    public static final Creator<SpecialAnReDetail> CREATOR = new Creator<SpecialAnReDetail>() {
        @Override
        public SpecialAnReDetail createFromParcel(Parcel in) {
            return new SpecialAnReDetail(in);
        }

        @Override
        public SpecialAnReDetail[] newArray(int size) {
            return new SpecialAnReDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(url);
        dest.writeString(msg);
    }
}
