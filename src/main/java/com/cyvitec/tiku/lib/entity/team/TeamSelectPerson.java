/*
 * Person entry for a list built on MultiItemEntity that can also be parcelled. writeToParcel and
 * the Parcel constructor must keep the same field order (uid, uname, onpic, greade, level,
 * itemType), or values land in the wrong fields.
 */
package com.cyvitec.tiku.lib.entity.team;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvitec.tiku.lib.entity.MultiItemEntity;

public class TeamSelectPerson extends MultiItemEntity implements Parcelable {


    public int greade;

    public int level;
    public String uid;
    public String uname;
    public String onpic;//头像

    /**
     * itemType is inherited from MultiItemEntity. uname, onpic, greade and level stay null or 0
     * after this constructor.
     */
    public TeamSelectPerson(int itemType, String uid) {
        this.itemType = itemType;
        this.uid = uid;
    }

    protected TeamSelectPerson(Parcel in) {
        uid = in.readString();
        uname = in.readString();
        onpic = in.readString();
        greade = in.readInt();
        level = in.readInt();
        // Read last because writeToParcel writes itemType after the profile fields.
        itemType = in.readInt();
    }

    /**
     * Android looks this static field up by name to recreate TeamSelectPerson objects and arrays.
     */
    public static final Creator<TeamSelectPerson> CREATOR = new Creator<TeamSelectPerson>() {
        @Override
        public TeamSelectPerson createFromParcel(Parcel in) {
            return new TeamSelectPerson(in);
        }

        @Override
        public TeamSelectPerson[] newArray(int size) {
            return new TeamSelectPerson[size];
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
        dest.writeString(uid);
        dest.writeString(uname);
        dest.writeString(onpic);
        dest.writeInt(greade);
        dest.writeInt(level);
        dest.writeInt(itemType);
    }
}
