/*
 * Holds one content item with its LaTeX entries and makes it Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order: value, type, param, then the list. CREATOR is the factory Android uses to rebuild
 * instances.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.ArrayList;
import java.util.List;

public class Source implements Parcelable {

    public String value;
    public String type;
    public String param;
    public List<LatexEntity> latexs;

    public Source() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.type);
        dest.writeString(this.param);
        dest.writeList(this.latexs);
    }

    protected Source(Parcel in) {
        this.value = in.readString();
        this.type = in.readString();
        this.param = in.readString();
        // A fresh list is assigned before readList, so latexs is always non-null after
        // unparceling.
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
