/*
 * Carries the ids, texts and mode flag needed to open a training screen as one Parcelable object,
 * so it can travel inside an Android Intent or Bundle. writeToParcel flattens the fields, and
 * CREATOR rebuilds an object from them through the protected Parcel constructor. For this to work,
 * that constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainingArouterParams implements Parcelable {
    public String bossid;
    public String packetid;
    public String unitid;
    public String driveid;
    public String oid;
    public String bossInfo;
    /**
     * True：	true 全程讲解（无答题区域）  False答题（常规模式）
     */
    public boolean isParse;
    public String question;
    public String answer;

    public TrainingArouterParams() {
    }

    /**
     * The read order must match writeToParcel. Here bossInfo comes before oid, even though oid is
     * declared first; reordering only one side would swap the two strings.
     */
    protected TrainingArouterParams(Parcel in) {
        bossid = in.readString();
        packetid = in.readString();
        unitid = in.readString();
        driveid = in.readString();
        bossInfo = in.readString();
        oid = in.readString();
        // The flag travels as a single byte. writeToParcel stores 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isParse = in.readByte() != 0;
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public String toString() {
        return "TrainingArouterParams{" +
                "bossid='" + bossid + '\'' +
                ", packetid='" + packetid + '\'' +
                ", unitid='" + unitid + '\'' +
                ", driveid='" + driveid + '\'' +
                ", bossInfo='" + bossInfo + '\'' +
                ", oid='" + oid + '\'' +
                ", isParse=" + isParse +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bossid);
        dest.writeString(packetid);
        dest.writeString(unitid);
        dest.writeString(driveid);
        dest.writeString(bossInfo);
        dest.writeString(oid);
        dest.writeByte((byte) (isParse ? 1 : 0));
        dest.writeString(question);
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written fields are file descriptors.
        return 0;
    }

    public static final Creator<TrainingArouterParams> CREATOR = new Creator<TrainingArouterParams>() {
        @Override
        public TrainingArouterParams createFromParcel(Parcel in) {
            return new TrainingArouterParams(in);
        }

        @Override
        public TrainingArouterParams[] newArray(int size) {
            return new TrainingArouterParams[size];
        }
    };
}
