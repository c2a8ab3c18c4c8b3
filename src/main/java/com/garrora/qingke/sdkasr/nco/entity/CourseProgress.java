/*
 * Carries a lowest and a highest progress value and can be passed between Android components as a
 * Parcelable.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseProgress implements Parcelable{
    public int lprogress;//最低进度
    public int progress;//当前最高进度


    public CourseProgress(){}


    /**
     * Reads progress before lprogress, matching writeToParcel; changing the order on only one side
     * would swap the two values.
     */
    protected CourseProgress(Parcel in) {
        progress = in.readInt();
        lprogress = in.readInt();
    }

    public static final Creator<CourseProgress> CREATOR = new Creator<CourseProgress>() {
        @Override
        public CourseProgress createFromParcel(Parcel in) {
            return new CourseProgress(in);
        }

        @Override
        public CourseProgress[] newArray(int size) {
            return new CourseProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(lprogress);
    }
}
