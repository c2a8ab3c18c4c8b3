/*
 * Holds the live-lesson status of a map entry: the state code, the self-study code and three time
 * strings. Both state codes are stored as given, with nothing here checking their range. The five
 * fields are parcelled in a fixed order that the Parcel constructor must mirror.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

public class MapLiveInfo implements Parcelable {
    //    #直播状态
    //0  wait 等待
    //1  live 直播中
    //2  ready 准备中
    //3   课程进入播放模式
    //4  结束
    //5 约课中
    public int state;

    //    #早晚自习
    //0 非早晚自习
    //1 早自习
    //2 晚自习
    public int liveStatus;
    /**
     * The times are kept as plain strings; nothing here parses or compares them.
     */
    public String startime; //2020-04-16 22:00
    public String endtime; //2020-04-16 22:00
    public String servertime; //2020-04-16 22:00


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeInt(this.liveStatus);
        dest.writeString(this.startime);
        dest.writeString(this.endtime);
        dest.writeString(this.servertime);
    }

    public MapLiveInfo() {
    }

    protected MapLiveInfo(Parcel in) {
        this.state = in.readInt();
        this.liveStatus = in.readInt();
        this.startime = in.readString();
        this.endtime = in.readString();
        this.servertime = in.readString();
    }

    public static final Creator<MapLiveInfo> CREATOR = new Creator<MapLiveInfo>() {
        @Override
        public MapLiveInfo createFromParcel(Parcel source) {
            return new MapLiveInfo(source);
        }

        @Override
        public MapLiveInfo[] newArray(int size) {
            return new MapLiveInfo[size];
        }
    };
}
