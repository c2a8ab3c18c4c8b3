/*
 * Carries one course user's details and lets Android pass them between components as a Parcelable.
 * writeToParcel writes the seven fields in a fixed order. The Parcel constructor reads them back
 * in that same order, and CREATOR builds instances through that constructor.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CourseUser implements Parcelable {

    public String uid;
    public String uname;
    public String onpic;
    public int rank;
    public int credit;
    public int intelligence;
    public List<Reward> reward;

    public CourseUser() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; a new
     * field must be added at the same position in both, or every later value lands in the wrong
     * field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.onpic);
        dest.writeInt(this.rank);
        dest.writeInt(this.credit);
        dest.writeInt(this.intelligence);
        dest.writeList(this.reward);
    }

    protected CourseUser(Parcel in) {
        this.uid = in.readString();
        this.uname = in.readString();
        this.onpic = in.readString();
        this.rank = in.readInt();
        this.credit = in.readInt();
        this.intelligence = in.readInt();
        // The list is created before readList fills it, so reward is never null once this
        // constructor finishes; its elements are read with Reward's class loader.
        this.reward = new ArrayList<>();
        in.readList(this.reward, Reward.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseUser> CREATOR = new Parcelable.Creator<CourseUser>() {

        public CourseUser createFromParcel(Parcel source) {
            return new CourseUser(source);
        }

        public CourseUser[] newArray(int size) {
            return new CourseUser[size];
        }
    };
}
