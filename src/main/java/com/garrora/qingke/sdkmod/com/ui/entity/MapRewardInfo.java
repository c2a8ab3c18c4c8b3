/*
 * Pairs a reward state code with a course's rewardid and parcels both ints, state first, in the
 * same order the Parcel constructor reads them.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapRewardInfo implements Parcelable {

    public int state; //2：可领 1：已领 -1：未获得
    public int rewardid;    //课程的rewardid


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeInt(this.rewardid);
    }

    /**
     * A new instance has state 0, which is none of the codes 2, 1 or -1, until a caller or parser
     * sets it.
     */
    public MapRewardInfo() {
    }

    protected MapRewardInfo(Parcel in) {
        this.state = in.readInt();
        this.rewardid = in.readInt();
    }

    public static final Creator<MapRewardInfo> CREATOR = new Creator<MapRewardInfo>() {
        @Override
        public MapRewardInfo createFromParcel(Parcel source) {
            return new MapRewardInfo(source);
        }

        @Override
        public MapRewardInfo[] newArray(int size) {
            return new MapRewardInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
