/*
 * Holds a reward outcome (a status, four integer amounts and an optional prop item) and makes it
 * Parcelable so it can travel inside Intents or other parcels. The outer class writes its five
 * ints in order and then the nested PropDetailBean as a nested parcelable. The nested class writes
 * its seventeen fields in a fixed order of its own. Each reading constructor must mirror its own
 * writeToParcel exactly, or every later value shifts.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardBean implements Parcelable {
    public int status;


    public int credits;
    public int currency;
    public int crystal;
    public int tickets;
    /**
     * id : 1138051043151806464
     * tid : 5
     * scene :
     * name : 一品当朝
     * icon : http://img.example/base/icon.png
     * onpic : 6
     * quality : 1
     * prosperity : 100
     * woods : 100
     * minerals : 100
     * bronzes : 100
     * recoveryprice : 100
     * state : 1
     * issend : 0
     * utime : 2018-06-07 12:45:19
     * ctime : 2018-06-07 12:45:19
     * nums : 5
     */

    public PropDetailBean propdetail;

    /**
     * Detail of a granted prop; onpic, utime and ctime are held as Strings rather than numbers or
     * dates.
     */
    public static class PropDetailBean implements Parcelable {
        public String id;
        public int tid;
        public String scene;
        public String name;
        public String icon;
        public String onpic;
        public int quality;
        public int prosperity;
        public int woods;
        public int minerals;
        public int bronzes;
        public int recoveryprice;
        public int state;
        public int issend;
        public String utime;
        public String ctime;
        public int nums;

        public PropDetailBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with strings and ints
         * interleaved. Inserting or reordering a field on only one side would shift every later
         * read and corrupt the values.
         */
        protected PropDetailBean(Parcel in) {
            id = in.readString();
            tid = in.readInt();
            scene = in.readString();
            name = in.readString();
            icon = in.readString();
            onpic = in.readString();
            quality = in.readInt();
            prosperity = in.readInt();
            woods = in.readInt();
            minerals = in.readInt();
            bronzes = in.readInt();
            recoveryprice = in.readInt();
            state = in.readInt();
            issend = in.readInt();
            utime = in.readString();
            ctime = in.readString();
            nums = in.readInt();
        }

        public static final Creator<PropDetailBean> CREATOR = new Creator<PropDetailBean>() {
            @Override
            public PropDetailBean createFromParcel(Parcel in) {
                return new PropDetailBean(in);
            }

            @Override
            public PropDetailBean[] newArray(int size) {
                return new PropDetailBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeInt(tid);
            dest.writeString(scene);
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(onpic);
            dest.writeInt(quality);
            dest.writeInt(prosperity);
            dest.writeInt(woods);
            dest.writeInt(minerals);
            dest.writeInt(bronzes);
            dest.writeInt(recoveryprice);
            dest.writeInt(state);
            dest.writeInt(issend);
            dest.writeString(utime);
            dest.writeString(ctime);
            dest.writeInt(nums);
        }
    }

    public RewardBean() {
    }

    /**
     * The order is status, credits, currency, crystal, tickets, then propdetail, matching
     * writeToParcel.
     */
    protected RewardBean(Parcel in) {
        status = in.readInt();
        credits = in.readInt();
        currency = in.readInt();
        crystal = in.readInt();
        tickets = in.readInt();
        // Resolves the nested type with PropDetailBean's class loader; a null propdetail written
        // by writeParcelable comes back as null.
        propdetail = in.readParcelable(PropDetailBean.class.getClassLoader());
    }

    public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
        @Override
        public RewardBean createFromParcel(Parcel in) {
            return new RewardBean(in);
        }

        @Override
        public RewardBean[] newArray(int size) {
            return new RewardBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(credits);
        dest.writeInt(currency);
        dest.writeInt(crystal);
        dest.writeInt(tickets);
        // Writes the class name followed by the nested fields, so the matching readParcelable must
        // remain the last read in the constructor.
        dest.writeParcelable(propdetail, flags);
    }
}
