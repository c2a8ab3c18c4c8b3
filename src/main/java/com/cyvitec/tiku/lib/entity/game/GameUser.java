/*
 * A ranked user row that is both a MultiItemEntity, through the inherited itemType, and
 * Parcelable. writeToParcel and the Parcel constructor share one order: five strings, then grade,
 * level and itemType.
 */
package com.cyvitec.tiku.lib.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvitec.tiku.lib.entity.MultiItemEntity;

public class GameUser extends MultiItemEntity implements Parcelable {

    public String uid;//用户id
    public String uname;//用户名称
    public String onpic;//用户头像
    public String schname;//学校名称
    public String desc;//言语

    public int grade;//挑战关卡数
    public int level;//当前等级

    /**
     * 0等级前三  1其他
     */
    public GameUser(int type, String uid) {
        // The type argument goes into the inherited itemType; uname, onpic, schname and desc stay
        // null, and grade and level stay 0, until they are assigned.
        this.itemType = type;
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.uname);
        dest.writeString(this.onpic);
        dest.writeString(this.schname);
        dest.writeString(this.desc);
        dest.writeInt(this.grade);
        dest.writeInt(this.level);
        // itemType is written last, after the two ints, and the reader also takes it last, so all
        // three ints keep their places.
        dest.writeInt(this.itemType);
    }

    /**
     * Mirrors writeToParcel exactly; with three ints in a row, reading level before grade would
     * silently swap them.
     */
    protected GameUser(Parcel in) {
        this.uid = in.readString();
        this.uname = in.readString();
        this.onpic = in.readString();
        this.schname = in.readString();
        this.desc = in.readString();
        this.grade = in.readInt();
        this.level = in.readInt();
        this.itemType = in.readInt();
    }

    /**
     * Android resolves this field by the name CREATOR to unparcel GameUser, restoring itemType
     * along with the other fields.
     */
    public static final Creator<GameUser> CREATOR = new Creator<GameUser>() {
        @Override
        public GameUser createFromParcel(Parcel source) {
            return new GameUser(source);
        }

        @Override
        public GameUser[] newArray(int size) {
            return new GameUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
