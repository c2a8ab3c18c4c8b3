/*
 * Parcelable level record of four strings, written and read in the order level, totalexp, upmagic,
 * territories; GameHomeLevel parcels lists of it through CREATOR.
 */
package com.cyvitec.tiku.lib.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 占领等级情况
 */
public class GameLevelInfo  implements Parcelable {
    public String level;//等级
    public String totalexp;//可占领花数量
    public String upmagic;//占领花数量上限
    public String territories;//占领领地

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four values are strings, so changing the order here or in the reader would not fail;
        // it would swap values between fields.
        dest.writeString(this.level);
        dest.writeString(this.totalexp);
        dest.writeString(this.upmagic);
        dest.writeString(this.territories);
    }

    /**
     * Kept because declaring the Parcel constructor drops Java's implicit no-arg constructor.
     */
    public GameLevelInfo() {
    }

    protected GameLevelInfo(Parcel in) {
        this.level = in.readString();
        this.totalexp = in.readString();
        this.upmagic = in.readString();
        this.territories = in.readString();
    }

    /**
     * GameHomeLevel's createTypedArrayList uses this to rebuild each list element.
     */
    public static final Creator<GameLevelInfo> CREATOR = new Creator<GameLevelInfo>() {
        @Override
        public GameLevelInfo createFromParcel(Parcel source) {
            return new GameLevelInfo(source);
        }

        @Override
        public GameLevelInfo[] newArray(int size) {
            return new GameLevelInfo[size];
        }
    };
}
