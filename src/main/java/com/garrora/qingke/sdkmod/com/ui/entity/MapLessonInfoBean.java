/*
 * Wraps a lesson's detail with its tutorial popup button list and two int values. They are
 * parcelled in the order lessoninfo, buttonlist, rewardid, isdraw, and the Parcel constructor
 * follows the same order.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;

import java.util.List;

public class MapLessonInfoBean implements Parcelable {

    public MapLessonDetail lessoninfo;
    public List<LessonButtonBean> buttonlist; //教程弹窗列表数据
    public int rewardid;  //动力灯id
    public int isdraw;


    protected MapLessonInfoBean(Parcel in) {
        // lessoninfo is itself a nested Parcelable, so MapLessonDetail's own read and write order
        // must also stay in step for this read to work. A null lessoninfo round-trips as null.
        lessoninfo = in.readParcelable(MapLessonDetail.class.getClassLoader());
        buttonlist = in.createTypedArrayList(LessonButtonBean.CREATOR);
        rewardid = in.readInt();
        isdraw = in.readInt();
    }

    public static final Creator<MapLessonInfoBean> CREATOR = new Creator<MapLessonInfoBean>() {
        @Override
        public MapLessonInfoBean createFromParcel(Parcel in) {
            return new MapLessonInfoBean(in);
        }

        @Override
        public MapLessonInfoBean[] newArray(int size) {
            return new MapLessonInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lessoninfo, flags);
        dest.writeTypedList(buttonlist);
        dest.writeInt(rewardid);
        dest.writeInt(isdraw);
    }
}
