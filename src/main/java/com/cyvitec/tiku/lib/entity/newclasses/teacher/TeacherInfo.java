/*
 * Teacher profile passed between Android components as a Parcelable, holding limits such as
 * maxclassnum, maxcoursenum and minmembers beside counts and times. The Parcel constructor and
 * writeToParcel handle all fourteen fields in one fixed order, with ctime and utime as longs, so
 * both must change together whenever a field is added or moved.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 老师详细信息
 */
public class TeacherInfo implements Parcelable {

    public int id;
    public int teaid;
    public String cid;
    public String schoolid;
    public String grade;
    public String realname;
    public String invitecode;
    public int state;
    public int classnum;
    public long ctime;
    public long utime;
    /**
     * Upper limits on classes and courses; being ints, they default to 0 when never set.
     */
    public int maxclassnum;
    public int maxcoursenum;

    //班级最少成员数
    public int minmembers;

    public TeacherInfo() {
    }

    protected TeacherInfo(Parcel in) {
        id = in.readInt();
        teaid = in.readInt();
        cid = in.readString();
        schoolid = in.readString();
        grade = in.readString();
        realname = in.readString();
        invitecode = in.readString();
        state = in.readInt();
        classnum = in.readInt();
        // ctime and utime use readLong to match writeLong; reading them as ints would misalign
        // every later field.
        ctime = in.readLong();
        utime = in.readLong();
        maxclassnum = in.readInt();
        maxcoursenum = in.readInt();
        // minmembers is read last because writeToParcel writes it last.
        minmembers = in.readInt();
    }

    public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel in) {
            return new TeacherInfo(in);
        }

        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(teaid);
        dest.writeString(cid);
        dest.writeString(schoolid);
        dest.writeString(grade);
        dest.writeString(realname);
        dest.writeString(invitecode);
        dest.writeInt(state);
        dest.writeInt(classnum);
        dest.writeLong(ctime);
        dest.writeLong(utime);
        dest.writeInt(maxclassnum);
        dest.writeInt(maxcoursenum);
        dest.writeInt(minmembers);
    }
}
