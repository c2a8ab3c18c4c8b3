/*
 * A Parcelable hot-search word with an id, a word and an int sort value. Fields are read in the
 * order id, word, sort, mirroring writeToParcel. Changing that order on only one side would put
 * values into the wrong fields.
 */
package com.cyvitec.tiku.lib.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 热搜词
 */
public class SearchHotWord implements Parcelable {

    public String id;
    public String word;
    public int sort;//排序值


    protected SearchHotWord(Parcel in) {
        id = in.readString();
        word = in.readString();
        sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(word);
        dest.writeInt(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SearchHotWord> CREATOR = new Creator<SearchHotWord>() {
        @Override
        public SearchHotWord createFromParcel(Parcel in) {
            return new SearchHotWord(in);
        }

        @Override
        public SearchHotWord[] newArray(int size) {
            return new SearchHotWord[size];
        }
    };
}
