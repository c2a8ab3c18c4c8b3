/*
 * Class list row passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must touch fields in the same order: the twelve server Strings, then taskfinnum,
 * then type, which is not the declaration order. isSelect is never written, so a copy rebuilt from
 * a Parcel always starts unselected. type is expected to hold one of the three TYPE_ constants.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教师班级列表数据 -- Item
 */
public class TeacherClassListEntity implements Parcelable {

    public static final int TYPE_CLASS_TEACHER_CREATE = 1; //老师创建的班级
    public static final int TYPE_CLASS_TEACHER_JOIN =2; //老师加入的班级
    public static final int TYPE_CLASS_STUDENT_JOIN =3; //学生加入的班级

    public String id;
    public String teaid;
    public String onpic;
    public String name;
    public String invitecode;
    public String maxnum;
    public String realnum;
    public String coursenum;
    public String tasknum;
    public String state;
    public String ctime;
    public String utime;
    /**
     * 自定义数据
     */
    public int type;

    //记录选中
    public boolean isSelect;
    public String taskfinnum;
    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.teaid);
        dest.writeString(this.onpic);
        dest.writeString(this.name);
        dest.writeString(this.invitecode);
        dest.writeString(this.maxnum);
        dest.writeString(this.realnum);
        dest.writeString(this.coursenum);
        dest.writeString(this.tasknum);
        dest.writeString(this.state);
        dest.writeString(this.ctime);
        dest.writeString(this.utime);
        // taskfinnum is written before type even though it is declared after isSelect; the
        // constructor reads it at the same step.
        dest.writeString(this.taskfinnum);
        dest.writeInt(this.type);
    }

    public TeacherClassListEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping any two reads would shift values
     * into the wrong fields.
     */
    protected TeacherClassListEntity(Parcel in) {
        this.id = in.readString();
        this.teaid = in.readString();
        this.onpic = in.readString();
        this.name = in.readString();
        this.invitecode = in.readString();
        this.maxnum = in.readString();
        this.realnum = in.readString();
        this.coursenum = in.readString();
        this.tasknum = in.readString();
        this.state = in.readString();
        this.ctime = in.readString();
        this.utime = in.readString();
        this.taskfinnum = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<TeacherClassListEntity> CREATOR = new Creator<TeacherClassListEntity>() {
        @Override
        public TeacherClassListEntity createFromParcel(Parcel source) {
            return new TeacherClassListEntity(source);
        }

        @Override
        public TeacherClassListEntity[] newArray(int size) {
            return new TeacherClassListEntity[size];
        }
    };
}
