/*
 * A plain data record for one selectable unit: an id, a display name, an optional sub-name and a
 * state flag that the switch widgets treat as 1 for selected and 0 otherwise. It is Parcelable, so
 * it can be written to a Parcel and rebuilt from one through CREATOR.
 */
package com.garrora.qingke.sdkbase.wdt.switchunit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UnitInfo implements Parcelable {
    public String id;
    public String name;
    public String subName;
    public int state;

    public UnitInfo() {

    }

    public UnitInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }


    public UnitInfo(String id, String name, int state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public UnitInfo(String id, String name, String subName, int state) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.subName = subName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeInt(this.state);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would put strings into the wrong fields.
     */
    protected UnitInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.subName = in.readString();
        this.state = in.readInt();
    }

    /**
     * Used when reading from a Parcel to rebuild single instances and typed arrays.
     */
    public static final Creator<UnitInfo> CREATOR = new Creator<UnitInfo>() {
        @Override
        public UnitInfo createFromParcel(Parcel source) {
            return new UnitInfo(source);
        }

        @Override
        public UnitInfo[] newArray(int size) {
            return new UnitInfo[size];
        }
    };
}
