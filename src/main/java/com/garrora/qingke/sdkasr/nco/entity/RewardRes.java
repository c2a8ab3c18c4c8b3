/*
 * Aggregates what a reward screen shows: display flags, a subtitle, progress, credits, star and
 * highest with a RewardBean, two strings from a live source, and the button configs.
 * getRewareConfig sets the orientation and close flags and builds a two-entry config list, left
 * then right. isEmpty reports true when credits, reward, time and rightRate all carry nothing. The
 * parcel order differs from declaration order and must stay identical between the reading
 * constructor and writeToParcel.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;

import java.util.ArrayList;
import java.util.List;

public class RewardRes implements Parcelable, CourseProgressInter {
    /**
     * Defaults to true for a new instance; a parcelled copy takes the written value instead.
     */
    public boolean isNeedPlay = true;//是否需要播放
    public boolean isShowClose = true;//是否需要关闭
    public boolean isPortrait;//是否竖屏
    public String subTitle;//副标题
    public CourseProgress progress;

    //通过getRewareConfig生成
    public List<RewardPageConfig> pageConfigList;

    /*------------------2----------------------*/
    public int credits;
    public int star;
    public int highest;
    public RewardBean reward;

    /*------------------------------3------------------------*/
    //直播来的数据
    public String time;//省时间
    public String rightRate;//正确率


    public RewardRes() {
    }

    protected RewardRes(Parcel in) {
        // Each boolean travels as one byte, where nonzero means true.
        isNeedPlay = in.readByte() != 0;
        credits = in.readInt();
        star = in.readInt();
        highest = in.readInt();
        reward = in.readParcelable(RewardBean.class.getClassLoader());
        isShowClose = in.readByte() != 0;
        isPortrait = in.readByte() != 0;
        // createTypedArrayList returns null if writeTypedList was given a null list.
        pageConfigList = in.createTypedArrayList(RewardPageConfig.CREATOR);
        time = in.readString();
        rightRate = in.readString();
        subTitle = in.readString();
        progress = in.readParcelable(CourseProgress.class.getClassLoader());
    }

    public static final Creator<RewardRes> CREATOR = new Creator<RewardRes>() {
        @Override
        public RewardRes createFromParcel(Parcel in) {
            return new RewardRes(in);
        }

        @Override
        public RewardRes[] newArray(int size) {
            return new RewardRes[size];
        }
    };


    /**
     * Index 0 is the left (yellow) config and index 1 the right (blue); calling again replaces the
     * list rather than appending to it.
     */
    public void getRewareConfig(boolean isPortrait, boolean isShowClose, String leftButtonText, String rightButtonText) {
        this.isPortrait = isPortrait;
        this.isShowClose = isShowClose;
        List<RewardPageConfig> list = new ArrayList<>();
        list.add(RewardPageConfig.getLeftConfig(leftButtonText));
        list.add(RewardPageConfig.getRightConfig(rightButtonText));

        this.pageConfigList = list;
    }

    public boolean isEmpty() {
        // Ignores star, highest, progress and subTitle, so a result with only a star still counts
        // as empty. For example, credits 0, reward null, time "" and rightRate null gives true.
        if (this.credits == 0 && this.reward == null && TextUtils.isEmpty(time) && TextUtils.isEmpty(rightRate)) {
            return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isNeedPlay ? 1 : 0));
        dest.writeInt(credits);
        dest.writeInt(star);
        dest.writeInt(highest);
        dest.writeParcelable(reward, flags);
        dest.writeByte((byte) (isShowClose ? 1 : 0));
        dest.writeByte((byte) (isPortrait ? 1 : 0));
        dest.writeTypedList(pageConfigList);
        dest.writeString(time);
        dest.writeString(rightRate);
        dest.writeString(subTitle);
        dest.writeParcelable(progress, flags);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CourseProgress getCourseProgress() {
        return progress;
    }
}
