/*
 * Names one group of map nodes, with an optional right-side button. equals and hashCode look only
 * at id, so a label can serve as a LinkedHashMap key and be found with a probe label that holds
 * just the id. Changing id while the label is a key breaks that lookup. The six parcelled fields
 * must be written and read in the same order.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;

import java.util.Objects;

public class MapLabel implements Parcelable {
    public String id;
    //标示label
    public String labelType; // 课包:package 属性:attribute

    public String title;
    public String icon;
    public int type; //目前只有1 代表右侧按钮
    //最后一个label 修改为右侧按钮
    public LessonButtonBean rightButton;

    public MapLabel() {
    }

    public MapLabel(String id) {
        this.id = id;
    }

    /**
     * Copies only id and title; icon, labelType, type and rightButton stay default, yet the copy
     * still equals the original because id matches.
     */
    public MapLabel copyMapLabel() {
        MapLabel mapLabel = new MapLabel();
        mapLabel.id = this.id;
        mapLabel.title = this.title;
        return mapLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MapLabel mapLabel = (MapLabel) o;
        return Objects.equals(id, mapLabel.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.labelType);
        dest.writeInt(this.type);
        dest.writeParcelable(this.rightButton, flags);
    }

    protected MapLabel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.labelType = in.readString();
        this.type = in.readInt();
        this.rightButton = in.readParcelable(LessonButtonBean.class.getClassLoader());
    }

    public static final Creator<MapLabel> CREATOR = new Creator<MapLabel>() {
        @Override
        public MapLabel createFromParcel(Parcel source) {
            return new MapLabel(source);
        }

        @Override
        public MapLabel[] newArray(int size) {
            return new MapLabel[size];
        }
    };
}
