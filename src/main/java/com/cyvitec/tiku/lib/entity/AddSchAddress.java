/*
 * Carries three id strings and three name strings between Android components as a Parcelable.
 * Parcel data carries no field names, so writeToParcel and the Parcel constructor must write and
 * read the fields in the same order.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddSchAddress implements Parcelable {

    public String shengId;//id
    public String shiId;
    public String quId;
    public String shengName;//name
    public String shiName;
    public String quName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shengId);
        dest.writeString(this.shiId);
        dest.writeString(this.quId);
        dest.writeString(this.shengName);
        dest.writeString(this.shiName);
        dest.writeString(this.quName);
    }

    public AddSchAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reordering either side shifts values into
     * the wrong fields.
     */
    protected AddSchAddress(Parcel in) {
        this.shengId = in.readString();
        this.shiId = in.readString();
        this.quId = in.readString();
        this.shengName = in.readString();
        this.shiName = in.readString();
        this.quName = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AddSchAddress> CREATOR = new Parcelable.Creator<AddSchAddress>() {
        @Override
        public AddSchAddress createFromParcel(Parcel source) {
            return new AddSchAddress(source);
        }

        @Override
        public AddSchAddress[] newArray(int size) {
            return new AddSchAddress[size];
        }
    };
}
