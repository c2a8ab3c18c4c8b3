/*
 * A search result type that adds only its own CREATOR to SearchResultBase, so unparceling yields a
 * SearchClassResult filled in the base field order.
 */
package com.cyvitec.tiku.lib.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 搜索结果 单个视频Entity
 */
public class SearchClassResult extends SearchResultBase implements Parcelable {

    /**
     * Leaves all reading to the base constructor, which reads the fields in the order the
     * inherited writeToParcel writes them.
     */
    protected SearchClassResult(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SearchClassResult> CREATOR = new Parcelable.Creator<SearchClassResult>() {
        @Override
        public SearchClassResult createFromParcel(Parcel in) {
            return new SearchClassResult(in);
        }

        @Override
        public SearchClassResult[] newArray(int size) {
            return new SearchClassResult[size];
        }
    };


}
