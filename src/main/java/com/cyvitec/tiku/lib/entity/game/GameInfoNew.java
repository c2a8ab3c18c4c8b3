/*
 * Parcelable record returned after answering. writeToParcel sends two strings, then three longs,
 * then two ints, and the Parcel constructor reads them back in that same order. The only
 * constructor takes a Parcel, so there is no no-arg constructor.
 */
package com.cyvitec.tiku.lib.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 答题后返回的实体
 */
public class GameInfoNew implements Parcelable {
    public String id;//游戏id
    public String examid;//试卷id
    public long btime;//游戏开始时间戳
    public long times;//游戏结束时间戳
    public long etime;//游戏结束时间戳
    public int users;//已经完成游戏用户数
    public int qno;//下一个题目的编号
    /**
     * Reads id, examid, btime, times, etime, users and qno, the same order writeToParcel writes them.
     */
    protected GameInfoNew(Parcel in) {
        this.id = in.readString();
        this.examid = in.readString();
        // btime, times and etime are all longs, so swapping two of these reads would silently swap
        // their values; reading a long where a string was written would misalign every later
        // field.
        this.btime = in.readLong();
        this.times = in.readLong();
        this.etime = in.readLong();
        this.users = in.readInt();
        this.qno = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling GameInfoNew.
     */
    public static final Creator<GameInfoNew> CREATOR = new Creator<GameInfoNew>() {
        @Override
        public GameInfoNew createFromParcel(Parcel in) {
            return new GameInfoNew(in);
        }

        @Override
        public GameInfoNew[] newArray(int size) {
            return new GameInfoNew[size];
        }
    };

    /**
     * Returning 0 means nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor: a new field needs its write here and its read
        // there at the same position.
        dest.writeString(this.id);
        dest.writeString(this.examid);
        dest.writeLong(this.btime);
        dest.writeLong(this.times);
        dest.writeLong(this.etime);
        dest.writeInt(this.users);
        dest.writeInt(this.qno);
    }
}
