/*
 * Holds one attachment zip address and its sha256 digest, and makes it Parcelable so a list of
 * them can travel inside CourseDown. Fields are written and read in the same order, url then
 * sha256, and that order must stay in step between writeToParcel and the Parcel constructor.
 */
package com.garrora.qingke.sdkasr.rco.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>资源包相关实体类 </p>
 */
public class AttachmentZip implements Parcelable {

    /**
     * 附件zip包地址
     */
    public String url;
    /**
     * 文件的sha256
     */
    public String sha256;

    public AttachmentZip() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.sha256);
    }

    protected AttachmentZip(Parcel in) {
        this.url = in.readString();
        this.sha256 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CourseDown's Parcel constructor uses this creator through createTypedArrayList.
     */
    public static final Creator<AttachmentZip> CREATOR = new Creator<AttachmentZip>() {
        @Override
        public AttachmentZip createFromParcel(Parcel source) {
            return new AttachmentZip(source);
        }

        @Override
        public AttachmentZip[] newArray(int size) {
            return new AttachmentZip[size];
        }
    };

}
