/*
 * Carries one isNewTask flag across Android components as a Parcelable. writeToParcel stores the
 * flag as one byte, and the Parcel constructor reads that byte back, with any nonzero value
 * meaning true. If fields are added, both sides must keep the same order.
 */
package com.cyvitec.tiku.lib.entity.newclasses.student;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentHomePointRes implements Parcelable {

    public boolean isNewTask; // 是否有新任务


    protected StudentHomePointRes(Parcel in) {
        isNewTask = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<StudentHomePointRes> CREATOR = new Creator<StudentHomePointRes>() {
        @Override
        public StudentHomePointRes createFromParcel(Parcel in) {
            return new StudentHomePointRes(in);
        }

        @Override
        public StudentHomePointRes[] newArray(int size) {
            return new StudentHomePointRes[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isNewTask ? 1 : 0));
    }
}
