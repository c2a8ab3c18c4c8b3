/*
 * Holds one course pack shown on the map, built either from a MapCourseInfoBean by
 * getMapCourseInfo or rebuilt from a Parcel through CREATOR, and it answers the MapSensor getters
 * from its public fields. writeToParcel and the Parcel constructor must handle the same 21 fields
 * in the same order, so a field added to one has to be added to the other at the same position, or
 * every later value is read into the wrong field.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdklib.sor.entity.MapSensor;
import com.garrora.qingke.sdkmod.com.ui.entity.MapCourseInfoBean;

public class MapCourseInfo  implements MapSensor, Parcelable {
    public String id;
    public int cateid;//分类编号
    public String templatecode;
    public String title;
    public int ispower; // 分包是否有权限

    public int lockscores;// 星星鼓励 <0代表暂未解锁
    public int isscorelock; //0奖励未领取 1已经领取 如果userscores大于等于LockScores 可以解锁这个按钮
    public int userscores; //用户当前获得的星星总数
    public String lastlearnlesson; // 用于记录目前大关的地图

    public String url;

    public String sha256;

    public String cid;
    public String grade;
    public String edition;
    public String businesstype;
    public String book;
    public int is_vip_free;
    public int isfree;
    public int audition;
    public int auditioncoupon;
    public int isopenlesson;//0康桥，1强课

    /**
     * Copies field by field from the bean, which must not be null. It never sets templatecode,
     * url, sha256 or isopenlesson, so on the result those stay null or 0 until something else
     * assigns them.
     */
    public static MapCourseInfo getMapCourseInfo(MapCourseInfoBean mapCourseInfoBean){
        MapCourseInfo courseInfo = new MapCourseInfo();
        courseInfo.id = mapCourseInfoBean.id;
        courseInfo.cateid = mapCourseInfoBean.cateid;
        courseInfo.title = mapCourseInfoBean.title;
        courseInfo.ispower = mapCourseInfoBean.ispower;
        courseInfo.lockscores = mapCourseInfoBean.lockscores;
        courseInfo.isscorelock = mapCourseInfoBean.isscorelock;
        courseInfo.userscores = mapCourseInfoBean.userscores;
        courseInfo.lastlearnlesson = mapCourseInfoBean.lastlearnlesson;

        courseInfo.cid = mapCourseInfoBean.cid;
        courseInfo.grade = mapCourseInfoBean.grade;
        courseInfo.edition = mapCourseInfoBean.edition;
        courseInfo.businesstype = mapCourseInfoBean.businesstype;
        courseInfo.book = mapCourseInfoBean.book;
        courseInfo.is_vip_free = mapCourseInfoBean.is_vip_free;
        courseInfo.isfree = mapCourseInfoBean.isfree;
        courseInfo.audition = mapCourseInfoBean.audition;
        courseInfo.auditioncoupon = mapCourseInfoBean.auditioncoupon;
        return courseInfo;
    }

    public MapCourseInfo() {
    }
    @Override
    public String getPackId() {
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
        return isfree;
    }

    @Override
    public int getIsVipFree() {
        return is_vip_free;
    }

    /**
     * Turns the int id into text, so cateid 12 gives "12" and an unset cateid gives "0", never
     * null.
     */
    @Override
    public String getCateId() {
        return String.valueOf(cateid);
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.cateid);
        dest.writeString(this.templatecode);
        dest.writeString(this.title);
        dest.writeInt(this.ispower);
        dest.writeInt(this.lockscores);
        dest.writeInt(this.isscorelock);
        dest.writeInt(this.userscores);
        dest.writeString(this.lastlearnlesson);
        dest.writeString(this.sha256);
        dest.writeString(this.url);
        dest.writeString(this.cid);
        dest.writeString(this.grade);
        dest.writeString(this.edition);
        dest.writeString(this.businesstype);
        dest.writeString(this.book);
        dest.writeInt(this.is_vip_free);
        dest.writeInt(this.isfree);
        dest.writeInt(this.audition);
        dest.writeInt(this.auditioncoupon);
        dest.writeInt(this.isopenlesson);
    }

    /**
     * Reads back in the same order writeToParcel wrote; only CREATOR calls it, with a parcel
     * positioned at the start of this object.
     */
    protected MapCourseInfo(Parcel in) {
        this.id = in.readString();
        this.cateid = in.readInt();
        this.templatecode = in.readString();
        this.title = in.readString();
        this.ispower = in.readInt();
        this.lockscores = in.readInt();
        this.isscorelock = in.readInt();
        this.userscores = in.readInt();
        this.lastlearnlesson = in.readString();
        this.sha256 = in.readString();
        this.url = in.readString();
        this.cid = in.readString();
        this.grade = in.readString();
        this.edition = in.readString();
        this.businesstype = in.readString();
        this.book = in.readString();
        this.is_vip_free = in.readInt();
        this.isfree = in.readInt();
        this.audition = in.readInt();
        this.auditioncoupon = in.readInt();
        this.isopenlesson = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild MapCourseInfo objects and
     * arrays from a Parcel.
     */
    public static final Creator<MapCourseInfo> CREATOR = new Creator<MapCourseInfo>() {
        @Override
        public MapCourseInfo createFromParcel(Parcel source) {
            return new MapCourseInfo(source);
        }

        @Override
        public MapCourseInfo[] newArray(int size) {
            return new MapCourseInfo[size];
        }
    };
}
