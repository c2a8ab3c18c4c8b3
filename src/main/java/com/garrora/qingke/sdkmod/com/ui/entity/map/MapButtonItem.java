/*
 * Entry button on the course map, passed between components as a Parcelable. The type picks the
 * tap action, and labellist carries several badge types.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 我的课程地图按钮
 */
public class MapButtonItem implements Parcelable {

    public String title;//按钮标题-"家校本",
    public String type;//按钮类型(1:数力跳转,2:外部URL，3:缺省图 4：弹框)
    public String url;//URL
    public String icon;//按钮图标
    public String id;//ID
    public String errortext;//弹框内容
    public String cluster;//1是教学  2是排行榜
    public List<String> labellist;//红点类型多行

    public MapButtonItem() {
    }

    /**
     * Read order is title, type, url, icon, id, cluster, errortext, then labellist. This differs
     * from the declaration order but matches writeToParcel, so both must change together.
     */
    protected MapButtonItem(Parcel in) {
        title = in.readString();
        type = in.readString();
        url = in.readString();
        icon = in.readString();
        id = in.readString();
        cluster = in.readString();
        errortext = in.readString();
        labellist = in.createStringArrayList();

    }

    public static final Creator<MapButtonItem> CREATOR = new Creator<MapButtonItem>() {
        @Override
        public MapButtonItem createFromParcel(Parcel in) {
            return new MapButtonItem(in);
        }

        @Override
        public MapButtonItem[] newArray(int size) {
            return new MapButtonItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeString(url);
        parcel.writeString(icon);
        parcel.writeString(id);
        parcel.writeString(cluster);
        parcel.writeString(errortext);
        // writeStringList pairs with createStringArrayList in the constructor, so a null labellist
        // comes back as null after the round trip.
        parcel.writeStringList(labellist);
    }
}
