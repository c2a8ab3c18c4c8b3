/*
 * A Parcelable content piece holding type, value, param and a list of LatexEntity. writeToParcel
 * and the Parcel constructor must keep the same field order: value, type, param, then latexs.
 * CREATOR rebuilds each instance through that constructor.
 */
package com.cyvitec.tiku.lib.entity.question.newq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Source implements Parcelable {

    public String type;
    public String value;
    public String param;
    public List<LatexEntity> latexs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.param);
        // writeList writes each element by its runtime type, and LatexEntity is Serializable, so
        // every element goes in through Java serialization.
        dest.writeList(this.latexs);
    }

    public Source() {
    }

    protected Source(Parcel in) {
        this.value = in.readString();
        this.type = in.readString();
        this.param = in.readString();
        // readList fills a list that already exists, so one is created first; passing
        // LatexEntity's class loader lets the serialized elements be resolved.
        this.latexs = new ArrayList<LatexEntity>();
        in.readList(this.latexs, LatexEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<Source> CREATOR = new Parcelable.Creator<Source>() {
        @Override
        public Source createFromParcel(Parcel source) {
            return new Source(source);
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };
}
