package com.cyvitec.tiku.lib.entity.team;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A textbook edition of a subject: its id and its display name. Passed between screens as an
 * intent extra.
 */
public class Edition implements Parcelable {

    public String id;
    public String name;

    public Edition() {
    }

    protected Edition(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public static final Parcelable.Creator<Edition> CREATOR = new Parcelable.Creator<Edition>() {
        @Override
        public Edition createFromParcel(Parcel source) {
            return new Edition(source);
        }

        @Override
        public Edition[] newArray(int size) {
            return new Edition[size];
        }
    };
}
