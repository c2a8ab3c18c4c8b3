package com.garrora.qingke.sdkasr.nco.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyPicInfo implements Parcelable {
    public String id;//ID
    public String pic;//课次详情需要
    public String pages;//微抽大图
    public String paurl;//音频图片

    public StudyPicInfo(){}

    /**
     * Reads exactly what writeToParcel writes, in the order id, pic, pages, paurl. A field added to one
     * side must be added to the other at the same position.
     */
    protected StudyPicInfo(Parcel in) {
        id = in.readString();
        pic = in.readString();
        pages = in.readString();
        paurl = in.readString();
    }

    public static final Creator<StudyPicInfo> CREATOR = new Creator<StudyPicInfo>() {
        @Override
        public StudyPicInfo createFromParcel(Parcel in) {
            return new StudyPicInfo(in);
        }

        @Override
        public StudyPicInfo[] newArray(int size) {
            return new StudyPicInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pic);
        dest.writeString(pages);
        dest.writeString(paurl);
    }
}
