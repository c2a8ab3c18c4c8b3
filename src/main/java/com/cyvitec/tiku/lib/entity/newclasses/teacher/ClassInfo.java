/*
 * Carries a class's id, invite code, teacher id and names between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five fields in the same
 * order, because Parcel values are read back by position, not by name.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级信息
 */
public class ClassInfo implements Parcelable {

    public int classid;
    public String invitecode;
    public int teaid;
    public String name;
    public String teaname;

    public ClassInfo() {
    }

    protected ClassInfo(Parcel in) {
        classid = in.readInt();
        invitecode = in.readString();
        teaid = in.readInt();
        name = in.readString();
        teaname = in.readString();
    }

    public static final Creator<ClassInfo> CREATOR = new Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel in) {
            return new ClassInfo(in);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };


    /**
     * 获取邀请码文本
     */
    public String getInviteCodeText() {
        // String.valueOf on a null invitecode returns the text "null", never null itself, so a
        // missing code shows up as that word.
        return String.valueOf(invitecode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classid);
        dest.writeString(invitecode);
        dest.writeInt(teaid);
        dest.writeString(name);
        dest.writeString(teaname);
    }
}
