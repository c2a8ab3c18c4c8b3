package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdklib.sor.entity.MapSensor;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;

import java.util.List;

/**
 * Holds a map course's data and exposes it through the MapSensor getters. It can be passed through
 * an Android Parcel, but only part of the state is written. unitlist, labellist, selectlabel,
 * audition and auditioncoupon are not parceled, so after a round trip they are null or 0. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
public class MapCourseInfoBean implements Parcelable, MapSensor {
    public String id;
    public int cateid;
    public String templatecode;
    public String title;
    public List<MapUnitlistBean> unitlist;
    public int ispower;
    public String url;
    public int lockscores;
    /**
     * Per the comment, 1 means locked and 0 means unlocked.
     */
    public int isscorelock; //1 锁住  0未锁住
    public int userscores;
    public String lastlearnlesson;
    public int audition;
    public int auditioncoupon;
    public String sha256;
    public String businesstype;
    public String book;
    public String grade;
    public String edition;
    public String cid;
    public int selectlabel;
    public List<MapLabel> labellist;

    public int isfree;//isfree:免费课程
    public int is_vip_free;//is_vip_free:学习币解锁课程

    /**
     * Read order: id, cateid, templatecode, title, ispower, url, lockscores, isscorelock,
     * userscores, lastlearnlesson, sha256, isfree, is_vip_free, book, businesstype, edition, cid,
     * grade. This must match writeToParcel step for step.
     */
    protected MapCourseInfoBean(Parcel in) {
        id = in.readString();
        cateid = in.readInt();
        templatecode = in.readString();
        title = in.readString();
        ispower = in.readInt();
        url = in.readString();
        lockscores = in.readInt();
        isscorelock = in.readInt();
        userscores = in.readInt();
        lastlearnlesson = in.readString();
        sha256 = in.readString();
        isfree = in.readInt();
        is_vip_free = in.readInt();
        book = in.readString();
        businesstype = in.readString();
        edition = in.readString();
        cid = in.readString();
        grade = in.readString();
    }

    /**
     * Writes the same eighteen fields in the order the Parcel constructor reads them. Adding a
     * field means appending it on both sides at the same position.
     */
    @Override
    public void writeToParcel(Parcel out, int arg1) {
        out.writeString(id);
        out.writeInt(cateid);
        out.writeString(templatecode);
        out.writeString(title);
        out.writeInt(ispower);
        out.writeString(url);
        out.writeInt(lockscores);
        out.writeInt(isscorelock);
        out.writeInt(userscores);
        out.writeString(lastlearnlesson);
        out.writeString(sha256);
        out.writeInt(isfree);
        out.writeInt(is_vip_free);

        out.writeString(book);
        out.writeString(businesstype);
        out.writeString(edition);
        out.writeString(cid);
        out.writeString(grade);
    }


    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    public static final Creator<MapCourseInfoBean> CREATOR = new Creator<MapCourseInfoBean>() {
        public MapCourseInfoBean createFromParcel(Parcel in) {
            return new MapCourseInfoBean(in);
        }

        public MapCourseInfoBean[] newArray(int size) {
            return new MapCourseInfoBean[size];
        }
    };

    /**
     * 以下为伪造方法
     * 给对应的桥接类符合要求的入参
     */

    @Override
    public String getCateId() {
        // Returns null instead of converting the int cateid field, so MapSensor callers get no
        // category id from this class.
        return null;
    }

    @Override
    public String getPackId() {
        // The pack id reported to MapSensor is this bean's id field.
        return id;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getGrade() {
        return grade;
    }

    @Override
    public String getEdition() {
        return edition;
    }

    @Override
    public String getBusinesstype() {
        return businesstype;
    }

    @Override
    public String getBook() {
        return book;
    }

    @Override
    public int getIsFree() {
        // Passes the raw isfree int through without interpreting it.
        return isfree;
    }

    @Override
    public int getIsVipFree() {
        return is_vip_free;
    }
}
