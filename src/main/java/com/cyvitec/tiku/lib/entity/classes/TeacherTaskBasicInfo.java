/*
 * Task summary that crosses a Parcel as one object: writeToParcel flattens ten of its eleven
 * fields, and CREATOR rebuilds an instance through the protected Parcel constructor. Because
 * courselist is skipped on both sides, any instance produced by CREATOR has courselist set to
 * null, whatever the sender held.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseTitle;

import java.util.List;

public class TeacherTaskBasicInfo implements Parcelable {

    public String name;
    public String etime;
    /**
     * Stored and parceled as an int, while tasknum, finishnum and coursenum are strings.
     */
    public int expnum;
    public String tasknum;
    public String finishnum;
    public String coursenum;
    public String classname;
    public String packetname;
    public int isexp;
    public int state;
    /**
     * Only holds a value on objects built and filled directly, because the Parcel round trip does
     * not carry it.
     */
    public List<HomeCourseTitle> courselist;

    public TeacherTaskBasicInfo() {
    }

    /**
     * The read sequence is the write sequence: name, etime, expnum as an int, five strings, isexp
     * and state. courselist is not parceled, as HomeCourseTitle is neither Parcelable nor
     * Serializable.
     * expnum must stay an int on both sides.
     */
    protected TeacherTaskBasicInfo(Parcel in) {
        name = in.readString();
        etime = in.readString();
        expnum = in.readInt();
        tasknum = in.readString();
        finishnum = in.readString();
        coursenum = in.readString();
        classname = in.readString();
        packetname = in.readString();
        isexp = in.readInt();
        state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(etime);
        dest.writeInt(expnum);
        dest.writeString(tasknum);
        dest.writeString(finishnum);
        dest.writeString(coursenum);
        dest.writeString(classname);
        dest.writeString(packetname);
        dest.writeInt(isexp);
        dest.writeInt(state);
    }

    /**
     * newArray only allocates an array of the requested size with every slot null; elements come
     * from createFromParcel.
     */
    public static final Creator<TeacherTaskBasicInfo> CREATOR = new Creator<TeacherTaskBasicInfo>() {
        @Override
        public TeacherTaskBasicInfo createFromParcel(Parcel in) {
            return new TeacherTaskBasicInfo(in);
        }

        @Override
        public TeacherTaskBasicInfo[] newArray(int size) {
            return new TeacherTaskBasicInfo[size];
        }
    };
}
