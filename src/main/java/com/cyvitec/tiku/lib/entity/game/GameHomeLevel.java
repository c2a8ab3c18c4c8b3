/*
 * Parcelable holder for a list of GameLevelInfo and a list of strings. writeToParcel writes level
 * then content, and the Parcel constructor reads them back in that same order.
 */
package com.cyvitec.tiku.lib.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 游戏首页等级 + 内容滚动
 */
public class GameHomeLevel implements Parcelable {
    public List<GameLevelInfo> level;
    public List<String> content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls writeToParcel on each GameLevelInfo, so that type must stay
        // Parcelable; a null list is written as length -1.
        dest.writeTypedList(this.level);
        dest.writeStringList(this.content);
    }

    /**
     * Leaves both lists null; it is kept because the Parcel constructor drops Java's implicit
     * no-arg one.
     */
    public GameHomeLevel() {
    }

    protected GameHomeLevel(Parcel in) {
        // createTypedArrayList rebuilds each element through GameLevelInfo.CREATOR and returns
        // null when the stored length is -1, so a null list comes back as null.
        this.level = in.createTypedArrayList(GameLevelInfo.CREATOR);
        this.content = in.createStringArrayList();
    }

    public static final Creator<GameHomeLevel> CREATOR = new Creator<GameHomeLevel>() {
        @Override
        public GameHomeLevel createFromParcel(Parcel source) {
            return new GameHomeLevel(source);
        }

        @Override
        public GameHomeLevel[] newArray(int size) {
            return new GameHomeLevel[size];
        }
    };
}
