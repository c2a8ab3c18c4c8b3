/*
 * Holds a name, value and num string triple and implements Parcelable, writing and reading the
 * three strings in the same order.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanEntity implements Parcelable {

    public String name;
    public String value;
    public String num;

    public PlanEntity(){


    }

    /**
     * Leaves num null; use the three-argument form when a num is needed.
     */
    public PlanEntity(String v1, String v2) {
        name = v1;
        value = v2;
    }

    public PlanEntity(String v1, String v2,String num) {
        name = v1;
        value = v2;
        this.num=num;
    }

    /**
     * Reads name, value and num in the order writeToParcel writes them; a new field must be added
     * at the same position in both places.
     */
    protected PlanEntity(Parcel in) {
        name = in.readString();
        value = in.readString();
        num = in.readString();
    }

    public static final Creator<PlanEntity> CREATOR = new Creator<PlanEntity>() {
        @Override
        public PlanEntity createFromParcel(Parcel in) {
            return new PlanEntity(in);
        }

        @Override
        public PlanEntity[] newArray(int size) {
            return new PlanEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(value);
        parcel.writeString(num);
    }
}
