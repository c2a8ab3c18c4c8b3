/*
 * Describes one reward with four strings and an int quality, and is Parcelable so it can travel
 * inside a Parcel, as CourseUser's reward list does.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {

    public String title;
    public String icon;
    public String type;
    public String credit;
    public int quality;

    public Reward() {
    }

    /**
     * Sets only title and icon; type and credit stay null and quality stays 0.
     */
    public Reward(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order title, icon, type, credit, quality, which the Parcel constructor reads
     * back in the same order; changing one order without the other puts values into the wrong
     * fields.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.type);
        dest.writeString(this.credit);
        dest.writeInt(this.quality);
    }

    protected Reward(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
        this.credit = in.readString();
        this.quality = in.readInt();
    }

    public static final Creator<Reward> CREATOR = new Creator<Reward>() {

        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }

        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };
}
