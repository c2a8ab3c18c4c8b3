/*
 * List response that holds its total, skip and psize values as strings and carries
 * TeacherTasksEntry rows. Only the nested entry is Parcelable, so a single row can go into a
 * Parcel or Bundle but the response wrapper cannot. Each entry flattens all seventeen string
 * fields in writeToParcel, and CREATOR rebuilds it through the protected Parcel constructor, which
 * reads them back in the same sequence.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherTasksListRes {
    /**
     * These are held as text, so arithmetic needs a parse first, and Integer.parseInt throws on a
     * null or empty value.
     */
    public String total;
    public String skip;
    public String psize;
    public List<TeacherTasksEntry> list;

    public static class TeacherTasksEntry implements Parcelable {
        public String id;
        public String name;
        public String teaid;
        public String state;
        public String ratio;
        public String ctime;
        public String etime;
        public String expnum;
        public String tasknum;
        public String classid;
        public String classname;
        public String finishnum;
        public String coursenum;
        public String isfinished;
        public String packetname;
        public String utime;
        public String teachername;

        public TeacherTasksEntry() {
        }

        /**
         * Every field is a string, so a mismatch between the read and write sequences would raise
         * no error; values would just land in the wrong fields. The sequence is not declaration
         * order: utime comes right after ctime on both sides, not after packetname.
         */
        protected TeacherTasksEntry(Parcel in) {
            id = in.readString();
            name = in.readString();
            teaid = in.readString();
            state = in.readString();
            ratio = in.readString();
            ctime = in.readString();
            utime = in.readString();
            etime = in.readString();
            expnum = in.readString();
            tasknum = in.readString();
            classid = in.readString();
            classname = in.readString();
            finishnum = in.readString();
            coursenum = in.readString();
            isfinished = in.readString();
            packetname = in.readString();
            teachername = in.readString();
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(teaid);
            dest.writeString(state);
            dest.writeString(ratio);
            dest.writeString(ctime);
            dest.writeString(utime);
            dest.writeString(etime);
            dest.writeString(expnum);
            dest.writeString(tasknum);
            dest.writeString(classid);
            dest.writeString(classname);
            dest.writeString(finishnum);
            dest.writeString(coursenum);
            dest.writeString(isfinished);
            dest.writeString(packetname);
            dest.writeString(teachername);

        }

        public static final Creator<TeacherTasksEntry> CREATOR = new Creator<TeacherTasksEntry>() {
            @Override
            public TeacherTasksEntry createFromParcel(Parcel in) {
                return new TeacherTasksEntry(in);
            }

            @Override
            public TeacherTasksEntry[] newArray(int size) {
                return new TeacherTasksEntry[size];
            }
        };

    }

}
