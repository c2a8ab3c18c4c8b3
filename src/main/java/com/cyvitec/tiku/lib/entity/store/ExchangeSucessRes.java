/*
 * Result shown after a successful exchange, passable through a Parcel. subType is a client-side
 * type that starts at 1 and is written and read like the other fields, so it survives a round
 * trip. The Parcel constructor and writeToParcel must keep the same nine-field order: id, type,
 * scores, addscores, title, pic, quality, prosperity, subType.
 */
package com.cyvitec.tiku.lib.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeSucessRes implements Parcelable {
    public int id;
    public int type;
    public int scores;
    public int addscores;
    public String title;
    public String pic;
    public int quality;
    public String prosperity;
    // 内部定义类型
    public int subType = 1;

    /**
     * No-argument constructor; subType still starts at 1 here.
     */
    public ExchangeSucessRes() {
    }

    protected ExchangeSucessRes(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        scores = in.readInt();
        addscores = in.readInt();
        title = in.readString();
        pic = in.readString();
        quality = in.readInt();
        prosperity = in.readString();
        subType = in.readInt();
    }

    public static final Creator<ExchangeSucessRes> CREATOR = new Creator<ExchangeSucessRes>() {
        @Override
        public ExchangeSucessRes createFromParcel(Parcel in) {
            return new ExchangeSucessRes(in);
        }

        @Override
        public ExchangeSucessRes[] newArray(int size) {
            return new ExchangeSucessRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(scores);
        dest.writeInt(addscores);
        dest.writeString(title);
        dest.writeString(pic);
        dest.writeInt(quality);
        dest.writeString(prosperity);
        dest.writeInt(subType);
    }
}
