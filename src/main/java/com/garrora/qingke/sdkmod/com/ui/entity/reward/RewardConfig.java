/*
 * Carries the settings of a reward dialog through an Android Parcel: orientation, lesson, dialog
 * type, button texts and colours, and whether a close control shows.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.reward;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RewardConfig implements Parcelable {
    public boolean isPortrait;
    public String lessonId;
    public int type;
    public CharSequence singleBtnText;
    public CharSequence leftBtnText;
    public CharSequence rightBtnText;
    public int singleBtnColor;
    public int leftBtnColor;
    public int rightBtnColor;
    public boolean showClose;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isPortrait ? (byte) 1 : (byte) 0);
        dest.writeString(this.lessonId);
        dest.writeInt(this.type);
        // TextUtils writes each CharSequence together with its styling spans, so styled button
        // text survives the round trip.
        TextUtils.writeToParcel(this.singleBtnText, dest, flags);
        TextUtils.writeToParcel(this.leftBtnText, dest, flags);
        TextUtils.writeToParcel(this.rightBtnText, dest, flags);
        dest.writeInt(this.singleBtnColor);
        dest.writeInt(this.leftBtnColor);
        dest.writeInt(this.rightBtnColor);
        dest.writeByte(this.showClose ? (byte) 1 : (byte) 0);
    }

    public RewardConfig() {
    }

    protected RewardConfig(Parcel in) {
        this.isPortrait = in.readByte() != 0;
        this.lessonId = in.readString();
        this.type = in.readInt();
        this.singleBtnText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.leftBtnText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.rightBtnText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.singleBtnColor = in.readInt();
        this.leftBtnColor = in.readInt();
        this.rightBtnColor = in.readInt();
        this.showClose = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays of them from a Parcel.
     */
    public static final Creator<RewardConfig> CREATOR = new Creator<RewardConfig>() {
        @Override
        public RewardConfig createFromParcel(Parcel source) {
            return new RewardConfig(source);
        }

        @Override
        public RewardConfig[] newArray(int size) {
            return new RewardConfig[size];
        }
    };
}
