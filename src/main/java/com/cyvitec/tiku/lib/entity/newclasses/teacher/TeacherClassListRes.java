/*
 * Paged class list with skip, psize and total kept as Strings, a list of current classes and a
 * dellist of deleted ones. Only skip, psize, total and list go through the Parcel; dellist is
 * neither written nor read, so a copy rebuilt from a Parcel has dellist null.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherClassListRes implements Parcelable {

    public String skip;
    public String psize;
    public String total;
    public List<DeleteClassListEntity> dellist;
    public List<TeacherClassListEntity> list;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skip);
        dest.writeString(this.psize);
        dest.writeString(this.total);
        dest.writeTypedList(this.list);
    }

    public TeacherClassListRes() {
    }

    protected TeacherClassListRes(Parcel in) {
        this.skip = in.readString();
        this.psize = in.readString();
        this.total = in.readString();
        // createTypedArrayList uses TeacherClassListEntity.CREATOR, pairing with writeTypedList in
        // writeToParcel.
        this.list = in.createTypedArrayList(TeacherClassListEntity.CREATOR);
    }

    public static final Creator<TeacherClassListRes> CREATOR = new Creator<TeacherClassListRes>() {
        @Override
        public TeacherClassListRes createFromParcel(Parcel source) {
            return new TeacherClassListRes(source);
        }

        @Override
        public TeacherClassListRes[] newArray(int size) {
            return new TeacherClassListRes[size];
        }
    };
}
