/*
 * Holds a star entry's title, star count and credits, all as strings, and passes them between
 * Android components as a Parcelable. Fields are written and read back in the same order: title,
 * then stars, then credits.
 */
package com.garrora.qingke.sdkmod.nat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskStar implements Parcelable {
    public String title;  // 星星名
    /**
     * Kept as a String, so any numeric use has to parse it first.
     */
    public String stars; // 星星个数
    public String credits;  // 可赠送学分

    public TaskStar() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(stars);
        dest.writeString(credits);
    }

    /**
     * The read order must stay in step with writeToParcel above, or the values land in the wrong
     * fields.
     */
    protected TaskStar(Parcel in) {
        title = in.readString();
        stars = in.readString();
        credits = in.readString();
    }

    /**
     * The Parcelable convention looks up this static CREATOR to rebuild TaskStar objects and
     * arrays of them.
     */
    public static final Creator<TaskStar> CREATOR = new Creator<TaskStar>() {
        @Override
        public TaskStar createFromParcel(Parcel in) {
            return new TaskStar(in);
        }

        @Override
        public TaskStar[] newArray(int size) {
            return new TaskStar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
