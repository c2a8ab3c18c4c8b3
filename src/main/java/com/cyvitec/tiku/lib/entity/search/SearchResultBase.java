/*
 * Base search-result record: Gson fills it from JSON through the SerializedName mappings, and it
 * is passed around as a Parcelable. Only id, imgUrl, title, intro, buy and isVipFree go through
 * the Parcel, in that order on both sides. url and hTitle are never written, so after unparceling
 * they are null. Subclasses reuse the protected constructor and the inherited writeToParcel.
 */
package com.cyvitec.tiku.lib.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description:  搜索结果  课程基类
 */
public class SearchResultBase implements Parcelable {


    /**
     * 1/0 value pairs for isVipFree and buy below.
     */
    public static final int VIP_FREE_YES = 1;//vip 免费
    public static final int VIP_FREE_NO = 0;

    public static final int BUY_YES = 1;//已经购买
    public static final int BUY_NO = 0;

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("intro")
    public String intro;
    @SerializedName("url")
    public String url;
    @SerializedName("buy")
    public int buy;
    @SerializedName("is_vip_free")
    public int isVipFree;
    /**
     * The JSON key onpic lands in imgUrl, so the Java field name differs from the wire name.
     */
    @SerializedName("onpic")
    public String imgUrl;
    @SerializedName("htitle")
    public String hTitle;

    protected SearchResultBase(Parcel in) {
        id = in.readString();
        imgUrl = in.readString();
        title = in.readString();
        intro = in.readString();
        buy = in.readInt();
        isVipFree = in.readInt();
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeInt(buy);
        dest.writeInt(isVipFree);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchResultBase> CREATOR = new Creator<SearchResultBase>() {
        @Override
        public SearchResultBase createFromParcel(Parcel in) {
            return new SearchResultBase(in);
        }

        @Override
        public SearchResultBase[] newArray(int size) {
            return new SearchResultBase[size];
        }
    };


}
