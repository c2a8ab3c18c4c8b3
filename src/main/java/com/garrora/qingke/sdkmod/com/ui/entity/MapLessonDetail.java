/*
 * Holds one lesson's detail for a map screen, filled from JSON by Gson field names and passed
 * between Android components as a Parcelable. The Parcel constructor reads the fields back in
 * exactly the order writeToParcel writes them. The node list, the hidden node and the live info
 * travel as their own nested Parcelables. The LessonSensor getters hand the course identifiers to
 * code that only sees that interface, reading them straight from the public fields.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garrora.qingke.sdklib.sor.entity.LessonSensor;

import java.util.List;

public class MapLessonDetail implements Parcelable, LessonSensor {

    public String id;                 //课程id
    public String title;              //课程title
    @SerializedName("nextlessonurl")
    public String nextLessonUrl;     //下一节课程跳转url
    @SerializedName("selectednodeid")
    public String selectedNodeId;    //当前选中的nodeid
    @SerializedName("isfinish")
    public String isFinish ;          //是否完成
    public List<NodelistBean> nodelist; //答题节点的list数据
    public String rewardid;           //勋章id
    public String medalid;            //勋章icon资源
    public String ccid;
    public String interlude;          //间奏音乐
    public String bgpic;              //背景图片
    public String bgm;               //背景音乐
    public String isbgsound;          //是否有间隙音乐
    public String sha256;
    public NodelistBean hidenode;          //隐藏的节点
    public MapAiLiveInfo ailiveinfo;

    public String cid;
    public String grade;           //年级
    public String edition;         //教材版本
    public String businesstype;    //课程类型
    public String book;            //书本id
    public String packetid;        //套餐id
    public String unitid;          //章节id
    public int isfree;             //是否收费

    public int type; //类型码

    /**
     * Parcel values carry no names, so this sequence must match writeToParcel step for step.
     * grade, edition and cid are declared before type but are read after it, because the write
     * order is what counts. Adding or moving a read on one side only misaligns every field after
     * it.
     */
    protected MapLessonDetail(Parcel in) {
        id = in.readString();
        title = in.readString();
        nextLessonUrl = in.readString();
        selectedNodeId = in.readString();
        isFinish = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so nodelist
        // can come back null rather than empty.
        nodelist = in.createTypedArrayList(NodelistBean.CREATOR);
        rewardid = in.readString();
        medalid = in.readString();
        ccid = in.readString();
        interlude = in.readString();
        bgpic = in.readString();
        bgm = in.readString();
        isbgsound = in.readString();
        sha256 = in.readString();
        // Each nested Parcelable is read with its own class's loader so its CREATOR can be found;
        // a null written by writeParcelable comes back as null.
        hidenode = in.readParcelable(NodelistBean.class.getClassLoader());
        ailiveinfo = in.readParcelable(MapAiLiveInfo.class.getClassLoader());
        type = in.readInt();

        grade = in.readString();
        edition = in.readString();
        cid = in.readString();
        businesstype = in.readString();
        book = in.readString();
        packetid = in.readString();
        unitid = in.readString();
        isfree = in.readInt();

    }

    public static final Creator<MapLessonDetail> CREATOR = new Creator<MapLessonDetail>() {
        @Override
        public MapLessonDetail createFromParcel(Parcel in) {
            return new MapLessonDetail(in);
        }

        @Override
        public MapLessonDetail[] newArray(int size) {
            return new MapLessonDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on only to the two nested writeParcelable calls. A new field needs a write
     * here and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(nextLessonUrl);
        dest.writeString(selectedNodeId);
        dest.writeString(isFinish);
        dest.writeTypedList(nodelist);
        dest.writeString(rewardid);
        dest.writeString(medalid);
        dest.writeString(ccid);
        dest.writeString(interlude);
        dest.writeString(bgpic);
        dest.writeString(bgm);
        dest.writeString(isbgsound);
        dest.writeString(sha256);
        dest.writeParcelable(hidenode, flags);
        dest.writeParcelable(ailiveinfo, flags);
        dest.writeInt(type);
        dest.writeString(grade);
        dest.writeString(edition);
        dest.writeString(cid);
        dest.writeString(businesstype);
        dest.writeString(book);
        dest.writeString(packetid);
        dest.writeString(unitid);
        dest.writeInt(isfree);
    }

    /**
     * The LessonSensor getters return fields as they are, with no default. A lesson parsed without
     * packetid reports null here, and getIsFree reports 0 when isfree was never set.
     */
    @Override
    public String getPackId() {
        return packetid;
    }

    @Override
    public String getLessonId() {
        return id;
    }

    @Override
    public String getUnitId() {
        return unitid;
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
}
