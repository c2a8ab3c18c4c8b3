/*
 * Carries a notification payload (alert text, url, type, task id, forced flag, title) between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share one field
 * order that mixes strings and ints, so both must change together.
 */
package com.cyvitec.tiku.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GeiTuiEntity implements Parcelable {
    public String alert;        //收到通知内容
    public String url;            //open_url不为0时，为要跳转的url(当open_url为3:网页跳转时)
    public int type;            //0-进入app消息列表，1-进入app消息小学习通知页，2-进入app消息大学习通知页，3网页跳转，4-进入直播间
    public int taskid;            //任务id
    public int forced;        //0-非强制升级，1-强制升级
    public String title;        //标题冗余（只在打印测试日志中做参考“周末8点直播”）

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alert);
        dest.writeString(this.url);
        dest.writeInt(this.type);
        dest.writeInt(this.taskid);
        dest.writeInt(this.forced);
        dest.writeString(this.title);
    }

    public GeiTuiEntity() {
    }

    /**
     * Reads alert, url, type, taskid, forced and title in write order. Reading an int where a
     * string was written misaligns every field after it.
     */
    protected GeiTuiEntity(Parcel in) {
        this.alert = in.readString();
        this.url = in.readString();
        this.type = in.readInt();
        this.taskid = in.readInt();
        this.forced = in.readInt();
        this.title = in.readString();
    }

    /**
     * Static factory that Android uses to rebuild instances.
     */
    public static final Parcelable.Creator<GeiTuiEntity> CREATOR = new Parcelable.Creator<GeiTuiEntity>() {
        @Override
        public GeiTuiEntity createFromParcel(Parcel source) {
            return new GeiTuiEntity(source);
        }

        @Override
        public GeiTuiEntity[] newArray(int size) {
            return new GeiTuiEntity[size];
        }
    };
}
