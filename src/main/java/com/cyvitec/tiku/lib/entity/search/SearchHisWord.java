/*
 * A Parcelable search-history entry of an order number and a word. The Parcel constructor reads
 * order then word, matching writeToParcel. Outside this package and subclasses, CREATOR is the
 * only way to obtain one, since the constructor is protected.
 */
package com.cyvitec.tiku.lib.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 历史记录
 */
public class SearchHisWord implements Parcelable {
    public int order;
    public String word;


    protected SearchHisWord(Parcel in) {
        // order is the int and comes first; reading word before it would misread the Parcel.
        order = in.readInt();
        word = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHisWord> CREATOR = new Creator<SearchHisWord>() {
        @Override
        public SearchHisWord createFromParcel(Parcel in) {
            return new SearchHisWord(in);
        }

        @Override
        public SearchHisWord[] newArray(int size) {
            return new SearchHisWord[size];
        }
    };
}
