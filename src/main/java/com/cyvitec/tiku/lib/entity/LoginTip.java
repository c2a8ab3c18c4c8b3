/*
 * Carries three strings (button, content, cnum) between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor use the same order.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginTip implements Parcelable {
    public String button;
    public String content;
    public String cnum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.button);
        dest.writeString(this.content);
        dest.writeString(this.cnum);
    }

    public LoginTip() {
    }

    /**
     * Reads button, content, then cnum, in the order they were written. A change to either side
     * needs the same change to the other.
     */
    protected LoginTip(Parcel in) {
        this.button = in.readString();
        this.content = in.readString();
        this.cnum = in.readString();
    }

    /**
     * Static factory that Android uses to rebuild instances.
     */
    public static final Parcelable.Creator<LoginTip> CREATOR = new Parcelable.Creator<LoginTip>() {
        @Override
        public LoginTip createFromParcel(Parcel source) {
            return new LoginTip(source);
        }

        @Override
        public LoginTip[] newArray(int size) {
            return new LoginTip[size];
        }
    };
}
