/*
 * Bottom caption for a map lesson row: text plus a color code kept as a string, carried inside
 * MapClassHour's parcel through writeParcelable.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 底部文案描述
 */
public class MapCourseBottom implements Parcelable {
    public String text;//底部文案
    public String color;//1红色 2黄色 3绿色 4蓝色 5粉色

    public MapCourseBottom() {
    }

    /**
     * Reads text and then color, the same order writeToParcel uses, so both methods must change
     * together.
     */
    protected MapCourseBottom(Parcel in) {
        text = in.readString();
        color = in.readString();
    }

    public static final Creator<MapCourseBottom> CREATOR = new Creator<MapCourseBottom>() {
        @Override
        public MapCourseBottom createFromParcel(Parcel in) {
            return new MapCourseBottom(in);
        }

        @Override
        public MapCourseBottom[] newArray(int size) {
            return new MapCourseBottom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
    }
}
