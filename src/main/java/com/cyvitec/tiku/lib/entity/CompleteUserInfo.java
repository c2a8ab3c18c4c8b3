/*
 * Carries twelve public profile fields, all strings that may be null, so the object can cross
 * Android component boundaries inside a Parcel. writeToParcel writes the fields in a fixed order.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so both lists must stay aligned.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteUserInfo implements Parcelable {
    public String sex;
    public String grade;
    public String gradename;
    public String proid;
    public String cityid;
    public String subcity;
    public String schid;
    public String schname;
    public String cids;
    public String cnames;
    public String isdone;
    public String shengName;
    /**
     * Reads the strings in exactly the order writeToParcel writes them; adding, dropping or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected CompleteUserInfo(Parcel in) {
        sex = in.readString();
        grade = in.readString();
        gradename = in.readString();
        proid = in.readString();
        cityid = in.readString();
        subcity = in.readString();
        schid = in.readString();
        schname = in.readString();
        cids = in.readString();
        cnames = in.readString();
        isdone = in.readString();
        shengName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and final.
     */
    public static final Creator<CompleteUserInfo> CREATOR = new Creator<CompleteUserInfo>() {
        @Override
        public CompleteUserInfo createFromParcel(Parcel in) {
            return new CompleteUserInfo(in);
        }

        @Override
        public CompleteUserInfo[] newArray(int size) {
            return new CompleteUserInfo[size];
        }
    };

    /**
     * Leaves every field null, so callers can build an instance and then assign fields directly.
     */
    public CompleteUserInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field is written as null and read back as
        // null.
        dest.writeString(sex);
        dest.writeString(grade);
        dest.writeString(gradename);
        dest.writeString(proid);
        dest.writeString(cityid);
        dest.writeString(subcity);
        dest.writeString(schid);
        dest.writeString(schname);
        dest.writeString(cids);
        dest.writeString(cnames);
        dest.writeString(isdone);
        dest.writeString(shengName);
    }
}
