/*
 * Aggregate state for one course map screen: top entry buttons, the map label, the unit and lesson
 * rows, the current unit position and a list of unit info. MapClassHour.getItemData fills
 * courseHourCount, courseHourCompCount and both countdown flags while it builds the rows. The
 * whole object is Parcelable, and its lists travel as typed lists.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;

import java.util.List;

public class MapCollectInfo implements Parcelable {
    //入口按钮集合
    public List<MapButtonItem> topButtonList;
    //用户课程信息及地图标签
    public MapLabel mapLabel;
    public List<MapClassHour> classHours;
    // 当前单元的位置
    public int unitIndex;
    // 是否显示战神下山
    public boolean isStarWariorDown;
    /**
     * Raised by getNewMapLiveInfo for live state 2, or for state 1 with a start between 600 and
     * 86,400 ahead; nothing in getItemData clears it or isStarWariorDown.
     */
    public boolean isStartLiveDown;
    //课次总数及已完成课次数
    public int courseHourCount;
    /**
     * Increased for each lesson row whose progress is at least 100, while courseHourCount
     * increases for every lesson row.
     */
    public int courseHourCompCount;
    //用于每次查询时候比对，有差异时候滑动到差异节点
    public String lastLessonId;
    public String selectedLastLessonId;
    //单元名称集合
    public List<UnitInfo> rightUnits;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rightUnits);
        dest.writeTypedList(topButtonList);
        dest.writeParcelable(this.mapLabel, flags);
        dest.writeTypedList(classHours);
        dest.writeByte((byte) (isStarWariorDown ? 1 : 0));
        dest.writeByte((byte) (isStartLiveDown ? 1 : 0));
        dest.writeInt(unitIndex);
        dest.writeInt(courseHourCount);
        dest.writeInt(courseHourCompCount);
        dest.writeString(lastLessonId);
        dest.writeString(selectedLastLessonId);
    }

    public MapCollectInfo() {
    }

    protected MapCollectInfo(Parcel in) {
        rightUnits = in.createTypedArrayList(UnitInfo.CREATOR);
        topButtonList = in.createTypedArrayList(MapButtonItem.CREATOR);
        mapLabel = in.readParcelable(MapLabel.class.getClassLoader());
        classHours = in.createTypedArrayList(MapClassHour.CREATOR);
        isStarWariorDown = in.readByte() != 0;
        isStartLiveDown = in.readByte() != 0;
        unitIndex = in.readInt();
        courseHourCount = in.readInt();
        courseHourCompCount = in.readInt();
        lastLessonId = in.readString();
        selectedLastLessonId = in.readString();
    }

    public static final Creator<MapCollectInfo> CREATOR = new Creator<MapCollectInfo>() {
        @Override
        public MapCollectInfo createFromParcel(Parcel in) {
            return new MapCollectInfo(in);
        }

        @Override
        public MapCollectInfo[] newArray(int size) {
            return new MapCollectInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
