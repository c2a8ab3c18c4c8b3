/*
 * Groups the course info object and the course-week list read from the JSON keys courseinfo and
 * courselist. They are parcelled as a nested Parcelable followed by a typed list.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapStudyBean implements Parcelable {
    @SerializedName("courseinfo")
    public MapCourseInfoBean courseInfo;
    //课周列表
    @SerializedName("courselist")
    public List<MapCourseDetail> courseList;

    protected MapStudyBean(Parcel in) {
        courseInfo = in.readParcelable(MapCourseInfoBean.class.getClassLoader());
        // A null courseList written by writeTypedList comes back as null and an empty one as an
        // empty ArrayList, so callers must check for null apart from empty.
        courseList = in.createTypedArrayList(MapCourseDetail.CREATOR);
    }

    public static final Creator<MapStudyBean> CREATOR = new Creator<MapStudyBean>() {
        @Override
        public MapStudyBean createFromParcel(Parcel in) {
            return new MapStudyBean(in);
        }

        @Override
        public MapStudyBean[] newArray(int size) {
            return new MapStudyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(courseInfo, flags);
        dest.writeTypedList(courseList);
    }
}
