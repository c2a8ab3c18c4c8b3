/*
 * Question content holding a value, type, param and a list of LatexEntity items, made Parcelable
 * so it can be passed between Android components. writeToParcel writes the three strings and then
 * the list, and CREATOR builds a new instance through the Parcel constructor, which reads them
 * back in the same order.
 */
package com.garrora.qingke.sdklib.lax.entity.question.newq;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Source implements Parcelable {
    public String value;
    public String type;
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
        // Each LatexEntity goes into the parcel through Java serialization, since it is
        // Serializable rather than Parcelable.
        dest.writeList(this.latexs);
    }

    public Source() {
    }

    /**
     * Reads must follow the write order exactly; swapping any two shifts every later value.
     */
    protected Source(Parcel in) {
        this.value = in.readString();
        this.type = in.readString();
        this.param = in.readString();
        // The list is allocated first because readList fills an existing list, so a null latexs
        // written out comes back as an empty list.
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
