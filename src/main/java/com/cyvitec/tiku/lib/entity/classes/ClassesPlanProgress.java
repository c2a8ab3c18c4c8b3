/*
 * Carries plan progress and award data, and implements Parcelable so it can be passed through a
 * Parcel. writeToParcel and the Parcel constructor must handle the eight fields in the same order,
 * or reads will misalign. ClassesCamps and ClassesPlanRes each hold one of these.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassesPlanProgress implements Parcelable {

    public String planwid;

    public int progress;

    public int islottery;

    public String awardstitle;

    public String times;

    public List<ProgressAwardItem> awardslist;

    public int addplan;

    /**1付费公会班级 开始学习 2探索需要打开课程 3登录 4考试不需要打开新页面*/
    public int isstart;

    /**
     * The no-arg constructor leaves every field at its default, for code that fills the fields
     * directly.
     */
    public ClassesPlanProgress() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: string, int, int, string,
     * string, typed list, int, int.
     */
    protected ClassesPlanProgress(Parcel in) {
        planwid = in.readString();
        progress = in.readInt();
        islottery = in.readInt();
        awardstitle = in.readString();
        times = in.readString();
        // Rebuilds the list with ProgressAwardItem.CREATOR, so that type must be Parcelable too; a
        // null list written by writeTypedList comes back null.
        awardslist = in.createTypedArrayList(ProgressAwardItem.CREATOR);
        addplan=in.readInt();
        isstart=in.readInt();
    }


    public static final Creator<ClassesPlanProgress> CREATOR = new Creator<ClassesPlanProgress>() {
        @Override
        public ClassesPlanProgress createFromParcel(Parcel in) {
            return new ClassesPlanProgress(in);
        }

        @Override
        public ClassesPlanProgress[] newArray(int size) {
            return new ClassesPlanProgress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(planwid);
        parcel.writeInt(progress);
        parcel.writeInt(islottery);
        parcel.writeString(awardstitle);
        parcel.writeString(times);
        parcel.writeTypedList(awardslist);
        parcel.writeInt(addplan);
        parcel.writeInt(isstart);
    }
}
