/*
 * Moves a course through an Android Parcel in a round trip: writeToParcel flattens the fields,
 * then CREATOR.createFromParcel hands the Parcel to the protected constructor, which reads them
 * back in the same order. A separate no-arg constructor serves ordinary creation.
 */
package com.cyvitec.tiku.lib.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable course; the parcel carries id, name, icon and bicon.
 */
public class GameCourse implements Parcelable {
    public String id;
    public String name;
    public String icon;
    public String bicon;

    /**
     * Leaves all four fields null; it is needed because declaring the Parcel constructor removes
     * Java's implicit default constructor.
     */
    public GameCourse() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match GameCourse(Parcel): id, name, icon, bicon.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(bicon);
    }

    /**
     * All four values are strings, so a reordered read would not throw; it would silently swap
     * values between fields.
     */
    protected GameCourse(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        bicon = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel GameCourse, so it must
     * stay public static final under that name.
     */
    public static final Creator<GameCourse> CREATOR = new Creator<GameCourse>() {
        @Override
        public GameCourse createFromParcel(Parcel in) {
            return new GameCourse(in);
        }

        @Override
        public GameCourse[] newArray(int size) {
            return new GameCourse[size];
        }
    };

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
