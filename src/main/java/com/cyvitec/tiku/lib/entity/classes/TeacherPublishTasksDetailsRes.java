/*
 * Splits task details into two PublishTasksDetails groups, finish and nofinish, each made of a
 * total string and a list of TasksDetails rows. Both nested types are Parcelable.
 * PublishTasksDetails writes its total and then passes the list to writeTypedList, which writes
 * each TasksDetails through that row's own writeToParcel. Its Parcel constructor reverses this
 * with createTypedArrayList and TasksDetails.CREATOR. The outer class is not Parcelable, so only a
 * group or a single row can be put into a Parcel.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherPublishTasksDetailsRes {

    public PublishTasksDetails finish;
    public PublishTasksDetails nofinish;

    public static class TasksDetails implements Parcelable {
        public String progress;
        public String url;
        public String stuname;
        public String coursenum;
        public String studytime;
        public String excoursenum;
        public String answercrate;

        public TasksDetails() {
        }

        /**
         * Reads the seven strings in the order writeToParcel writes them, which is also
         * declaration order, so the two methods must be changed together.
         */
        protected TasksDetails(Parcel in) {
            progress = in.readString();
            url = in.readString();
            stuname = in.readString();
            coursenum = in.readString();
            studytime = in.readString();
            excoursenum = in.readString();
            answercrate = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(progress);
            dest.writeString(url);
            dest.writeString(stuname);
            dest.writeString(coursenum);
            dest.writeString(studytime);
            dest.writeString(excoursenum);
            dest.writeString(answercrate);
        }

        public static final Creator<TasksDetails> CREATOR = new Creator<TasksDetails>() {
            @Override
            public TasksDetails createFromParcel(Parcel in) {
                return new TasksDetails(in);
            }

            @Override
            public TasksDetails[] newArray(int size) {
                return new TasksDetails[size];
            }
        };


    }


    public static class PublishTasksDetails implements Parcelable {
        public String total;
        public List<TasksDetails> list;

        public PublishTasksDetails() {
        }

        protected PublishTasksDetails(Parcel in) {
            total = in.readString();
            // TasksDetails.CREATOR rebuilds each element. writeTypedList records the list length,
            // or a null marker, before the elements, so a list written as null comes back as null
            // rather than empty.
            list = in.createTypedArrayList(TasksDetails.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(total);
            dest.writeTypedList(list);
        }

        public static final Creator<PublishTasksDetails> CREATOR = new Creator<PublishTasksDetails>() {
            @Override
            public PublishTasksDetails createFromParcel(Parcel in) {
                return new PublishTasksDetails(in);
            }

            @Override
            public PublishTasksDetails[] newArray(int size) {
                return new PublishTasksDetails[size];
            }
        };
    }


}
