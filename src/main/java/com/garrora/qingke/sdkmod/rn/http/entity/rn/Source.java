/*
 * Holds one content part (value, type, param and optional formula entries) and implements
 * Parcelable so it can be passed in Android Parcels. writeToParcel and the Parcel constructor must
 * keep the same order, value, type, param and then latexs, or every later field is misread.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Source implements Parcelable {
    public String value;
    public String type;
    public String param;
    public List<LatexEntity> latexs;


    public Source() {
    }

    protected Source(Parcel in) {
        value = in.readString();
        type = in.readString();
        param = in.readString();
        // The list is created before readList fills it, so latexs is non-null after unparceling.
        latexs = new ArrayList<>();
        in.readList(latexs, LatexEntity.class.getClassLoader());

    }

    public static final Creator<Source> CREATOR = new Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel in) {
            return new Source(in);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(type);
        dest.writeString(param);
        dest.writeList(latexs);
    }
}
