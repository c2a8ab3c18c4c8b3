/*
 * Describes one course resource download that is passed to the download screen as a Parcelable
 * extra. It carries the zip address, the RN type used to fetch a template when no address is
 * given, the orientation choice, the checksum, the storage target, the source page, progress text
 * and attachment zips. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so adding a field means changing both at the same position.
 */
package com.garrora.qingke.sdkasr.rco.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdklib.som.util.storage.StorageType;

import java.util.List;

public class CourseDown implements Parcelable {

    public String url;
    public int rnType;
    public boolean isNeedLand;
    //密码
    public String password;
    //文件zip包的sha256
    public String filesha256;
    //存储空间
    public StorageType storageType;
    //从哪个页面过来的
    public String pageFrom;
    //正在下载提示文字
    public String downloadDes;
    //下载所有内容的zip包是否压缩
    public boolean isZipPackage = true;
    //附件zip包地址
    public List<AttachmentZip> attachmentZipList;

    public CourseDown() {
    }

    protected CourseDown(Parcel in) {
        this.url = in.readString();
        this.rnType = in.readInt();
        this.isNeedLand = in.readByte() != 0;
        this.password = in.readString();
        this.filesha256 = in.readString();
        int tmpStorageType = in.readInt();
        // -1 encodes a null storage type. Any other value is an enum ordinal, so reordering
        // StorageType constants would change what an already written parcel decodes to.
        this.storageType = tmpStorageType == -1 ? null : StorageType.values()[tmpStorageType];
        this.pageFrom = in.readString();
        this.downloadDes = in.readString();
        this.isZipPackage = in.readByte() != 0;
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        this.attachmentZipList = in.createTypedArrayList(AttachmentZip.CREATOR);
    }

    /**
     * Sets only the address, orientation and storage target. rnType stays 0, the strings stay null
     * and isZipPackage stays true.
     */
    public static CourseDown getComCourseDown(String url, boolean isNeedLand,StorageType storageType){
        CourseDown courseDown =  new CourseDown();
        courseDown.url = url;
        courseDown.storageType = storageType;
        courseDown.isNeedLand = isNeedLand;
        return courseDown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeInt(this.rnType);
        dest.writeByte(this.isNeedLand ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        dest.writeString(this.filesha256);
        dest.writeInt(this.storageType == null ? -1 : this.storageType.ordinal());
        dest.writeString(this.pageFrom);
        dest.writeString(this.downloadDes);
        dest.writeByte(this.isZipPackage ? (byte) 1 : (byte) 0);
        // Each attachment is flattened through AttachmentZip.writeToParcel.
        dest.writeTypedList(this.attachmentZipList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseDown> CREATOR = new Creator<CourseDown>() {
        @Override
        public CourseDown createFromParcel(Parcel source) {
            return new CourseDown(source);
        }

        @Override
        public CourseDown[] newArray(int size) {
            return new CourseDown[size];
        }
    };
}
