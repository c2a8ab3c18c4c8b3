/*
 * Grade and book selection record made Parcelable so Android can copy it between components;
 * writeToParcel and the Parcel constructor work as a pair and must handle the same fields in the
 * same order.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeGradeEntity implements Parcelable {
    public String id;
    public String title;
    public String state;
    public String grade;
    public String book;// 书籍


    public HomeGradeEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.state);
        dest.writeString(this.grade);
        dest.writeString(this.book);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Strings are read by position, so this order must match writeToParcel exactly; adding a field
     * on one side only would put every later value in the wrong field.
     */
    protected HomeGradeEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.state = in.readString();
        this.grade = in.readString();
        this.book = in.readString();
    }

    public static final Creator<HomeGradeEntity> CREATOR = new Creator<HomeGradeEntity>() {
        @Override
        public HomeGradeEntity createFromParcel(Parcel source) {
            return new HomeGradeEntity(source);
        }

        @Override
        public HomeGradeEntity[] newArray(int size) {
            return new HomeGradeEntity[size];
        }
    };
}
