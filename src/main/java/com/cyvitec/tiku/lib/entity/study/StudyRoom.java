/*
 * Study room that Android components can pass to each other as a Parcelable. writeToParcel and the
 * Parcel constructor must read and write the same fields in the same order and with the same
 * types, or values shift into the wrong fields. Android rebuilds instances and arrays through
 * CREATOR.
 */
package com.cyvitec.tiku.lib.entity.study;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyRoom implements Parcelable {

    public int status;
    public String id;
    public String cid;
    public String msg;
    public String shtid;
    public String title;
    public String chaturl; //聊天链接
    public int qtimes;  //答题时间
    public int qnums;//题目数量
    public String umengValue;

    /**
     * Sets umengValue to an empty string instead of null, and all other fields keep their
     * defaults.
     */
    public StudyRoom() {
        umengValue = "";
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title and chaturl, then qtimes, qnums
     * and status as ints, then cid, msg, shtid and umengValue.
     */
    protected StudyRoom(Parcel in) {
        id = in.readString();
        title = in.readString();
        chaturl = in.readString();
        qtimes = in.readInt();
        qnums = in.readInt();
        status = in.readInt();
        cid = in.readString();
        msg = in.readString();
        shtid = in.readString();
        umengValue = in.readString();
    }

    /**
     * Android looks this static field up by name to recreate StudyRoom objects and arrays.
     */
    public static final Creator<StudyRoom> CREATOR = new Creator<StudyRoom>() {
        @Override
        public StudyRoom createFromParcel(Parcel in) {
            return new StudyRoom(in);
        }

        @Override
        public StudyRoom[] newArray(int size) {
            return new StudyRoom[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(chaturl);
        dest.writeInt(qtimes);
        dest.writeInt(qnums);
        dest.writeInt(status);
        dest.writeString(cid);
        dest.writeString(msg);
        dest.writeString(shtid);
        dest.writeString(umengValue);
    }
}
