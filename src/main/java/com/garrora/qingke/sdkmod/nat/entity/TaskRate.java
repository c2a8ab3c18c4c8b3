/*
 * Carries a task's progress numbers, its image type and an optional Prop, and can be passed
 * between Android components as a Parcelable. Writing and reading follow one fixed field order:
 * nine ints, then ptype, then prop. Prop in turn writes and reads its nine strings in its own
 * fixed order.
 */
package com.garrora.qingke.sdkmod.nat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskRate implements Parcelable {
    public int studys;
    public int nstudys;
    public int speeds;
    public int nspeeds;
    public int charms;
    public int ncharms;
    public int number;
    public int numbers;
    public int stars;
    public String ptype; //任务图片
    public Prop prop; //道具对象

    public TaskRate() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    protected TaskRate(Parcel in) {
        studys = in.readInt();
        nstudys = in.readInt();
        speeds = in.readInt();
        nspeeds = in.readInt();
        charms = in.readInt();
        ncharms = in.readInt();
        number = in.readInt();
        numbers = in.readInt();
        stars = in.readInt();
        ptype = in.readString();
        // writeParcelable records the concrete class, so reading it back needs Prop's class loader
        // to rebuild it.
        prop = in.readParcelable(TaskRate.Prop.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(studys);
        dest.writeInt(nstudys);
        dest.writeInt(speeds);
        dest.writeInt(nspeeds);
        dest.writeInt(charms);
        dest.writeInt(ncharms);
        dest.writeInt(number);
        dest.writeInt(numbers);
        dest.writeInt(stars);
        dest.writeString(ptype);
        // Written last, matching the final read in the Parcel constructor.
        dest.writeParcelable(prop, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Parcelable convention looks up this static CREATOR to rebuild TaskRate objects and
     * arrays of them.
     */
    public static final Creator<TaskRate> CREATOR = new Creator<TaskRate>() {
        @Override
        public TaskRate createFromParcel(Parcel in) {
            return new TaskRate(in);
        }

        @Override
        public TaskRate[] newArray(int size) {
            return new TaskRate[size];
        }
    };

    public static class Prop implements Parcelable {
        public String id; // 道具ID
        public String type; // 道具类型
        public String name; // 道具名
        public String icon; // 道具图片
        public String onpic; // 激活图片
        public String propid; // 属性id
        public String state; // 道具状态
        public String utime; // 更新时间
        public String ctime; // 创建时间

        /**
         * Reads the nine strings in the same order that writeToParcel below writes them.
         */
        protected Prop(Parcel in) {
            id = in.readString();
            type = in.readString();
            name = in.readString();
            icon = in.readString();
            onpic = in.readString();
            propid = in.readString();
            state = in.readString();
            utime = in.readString();
            ctime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(onpic);
            dest.writeString(propid);
            dest.writeString(state);
            dest.writeString(utime);
            dest.writeString(ctime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds Prop objects for readParcelable in the TaskRate Parcel constructor.
         */
        public static final Creator<Prop> CREATOR = new Creator<Prop>() {
            @Override
            public Prop createFromParcel(Parcel in) {
                return new Prop(in);
            }

            @Override
            public Prop[] newArray(int size) {
                return new Prop[size];
            }
        };
    }
}
