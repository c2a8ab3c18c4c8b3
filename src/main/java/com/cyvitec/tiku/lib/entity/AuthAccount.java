/*
 * Holds six string fields for an opened account (token, expiry, id, type, name, picture). It moves
 * between Android components as a Parcelable, and writeToParcel and the Parcel constructor use one
 * fixed field order.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 授权账号
 */
public class AuthAccount implements android.os.Parcelable {

    /**
     * These are plain string labels. Nothing in this class checks opentype against them.
     */
    public static final String WEIBO = "weibo";
    public static final String QQ = "qq";
    public static final String WEIXIN = "weixin";
    public static final String PEIYOU = "peiyou";
    public static final String PHONE = "phone";

    /**
     * opentype : weixin
     */

    public String opentoken;
    public String openexptime;
    public String openid;
    public String opentype;
    public String openuname;
    public String openpic;

    public AuthAccount() {
    }

    /**
     * Takes the values in field order. Every parameter is a String, so swapped arguments still
     * compile.
     */
    public AuthAccount(String opentoken, String openexptime, String openid, String opentype, String openuname, String openpic) {
        this.opentoken = opentoken;
        this.openexptime = openexptime;
        this.openid = openid;
        this.opentype = opentype;
        this.openuname = openuname;
        this.openpic = openpic;
    }


    /**
     * Android's required static factory. newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<AuthAccount> CREATOR = new Parcelable.Creator<AuthAccount>() {
        @Override
        public AuthAccount createFromParcel(Parcel source) {
            return new AuthAccount(source);
        }

        @Override
        public AuthAccount[] newArray(int size) {
            return new AuthAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.opentoken);
        dest.writeString(this.openexptime);
        dest.writeString(this.openid);
        dest.writeString(this.opentype);
        dest.writeString(this.openuname);
        dest.writeString(this.openpic);
    }

    /**
     * Must read in the order writeToParcel writes: opentoken, openexptime, openid, opentype,
     * openuname, openpic.
     */
    protected AuthAccount(Parcel in) {
        this.opentoken = in.readString();
        this.openexptime = in.readString();
        this.openid = in.readString();
        this.opentype = in.readString();
        this.openuname = in.readString();
        this.openpic = in.readString();
    }

}
