/*
 * Award item that Android can pass between components as a Parcel. writeToParcel and the Parcel
 * constructor move the same nine scalar fields in the same order, and CREATOR rebuilds instances
 * through that constructor. The list field is never written, so it is null after a round trip.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassesPlanOtherawards implements Parcelable {
    public int id;
    public int nums;
    public String pic;
    public String onpic;
    /* type 1代表金币 2代表道具 3 代表现金 4代表赏金  0代表不显示赏金 5表示道具连接*/
    public int type;
    public String title;
    public String url;
    public int srcid;
    public String awardtitle;
    public List<ClassesAwardsEntity> list;

    /**
     * Reads must follow the exact write order in writeToParcel. Swapping two reads shifts every
     * later value into the wrong field.
     */
    protected ClassesPlanOtherawards(Parcel in) {
        id = in.readInt();
        nums = in.readInt();
        pic = in.readString();
        onpic = in.readString();
        type = in.readInt();
        title = in.readString();
        url = in.readString();
        srcid = in.readInt();
        awardtitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(nums);
        dest.writeString(pic);
        dest.writeString(onpic);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(srcid);
        dest.writeString(awardtitle);
    }

    /**
     * Returning 0 means none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassesPlanOtherawards> CREATOR = new Creator<ClassesPlanOtherawards>() {
        @Override
        public ClassesPlanOtherawards createFromParcel(Parcel in) {
            return new ClassesPlanOtherawards(in);
        }

        @Override
        public ClassesPlanOtherawards[] newArray(int size) {
            return new ClassesPlanOtherawards[size];
        }
    };
}
