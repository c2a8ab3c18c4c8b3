/*
 * Four-string item that Android can pass between components through a Parcel. writeToParcel writes
 * the fields and the Parcel constructor reads them back, so both must keep the same order.
 */
package com.cyvitec.tiku.lib.entity.wrong;

import android.os.Parcel;
import android.os.Parcelable;

public class WrongItem implements Parcelable {

    public String grade;
    public String cid;
    public String title;
    public String total;

    public WrongItem() {
    }

    /**
     * Reads grade, cid, title and total in exactly the order writeToParcel writes them; reordering
     * either side silently swaps values.
     */
    protected WrongItem(Parcel in) {
        grade = in.readString();
        cid = in.readString();
        title = in.readString();
        total = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<WrongItem> CREATOR = new Creator<WrongItem>() {
        @Override
        public WrongItem createFromParcel(Parcel in) {
            return new WrongItem(in);
        }

        @Override
        public WrongItem[] newArray(int size) {
            return new WrongItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(grade);
        dest.writeString(cid);
        dest.writeString(title);
        dest.writeString(total);
    }
}
