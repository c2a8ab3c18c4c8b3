/*
 * Lesson-list button passed between Android components as a Parcelable. Its type selects how a tap
 * is handled: a link through url, an in-app jump through id, or a pop-up showing errortext. The
 * cluster value groups the button.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.lesson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课次列表按钮实体
 */
public class LessonButtonBean  implements Parcelable {

    public String title;//按钮标题-"家校本",
    public String type;//按钮类型：1链接(按url方式进行跳转)，2数力app（按id规则跳转)，3弹窗(显示errortext内容)
    public String url;//type等于1时，该字段有值，需要根据该URL进行跳转
    public String icon;//按钮图标-家校本：图片URL
    public String errortext;//type为3时，弹窗内容
    public String id;//type为2时 该字段有值 需要区分几个按钮 客户端根据该ID进行业务跳转
    public String label;//为空 不展示增值标签
    public int cluster;//0-班群（家校本 练习 配套资料），1-交流群

    public LessonButtonBean() {
    }

    /**
     * The parcel constructor reads seven strings and then cluster as an int, in exactly the order
     * writeToParcel writes them, so a field added to one must be added at the same position in the
     * other.
     */
    protected LessonButtonBean(Parcel in) {
        title = in.readString();
        type = in.readString();
        url = in.readString();
        icon = in.readString();
        errortext = in.readString();
        id = in.readString();
        label = in.readString();
        cluster = in.readInt();
    }

    /**
     * Lets Android rebuild single instances and arrays from a parcel through the protected
     * constructor.
     */
    public static final Creator<LessonButtonBean> CREATOR = new Creator<LessonButtonBean>() {
        @Override
        public LessonButtonBean createFromParcel(Parcel in) {
            return new LessonButtonBean(in);
        }

        @Override
        public LessonButtonBean[] newArray(int size) {
            return new LessonButtonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(type);
        parcel.writeString(url);
        parcel.writeString(icon);
        parcel.writeString(errortext);
        parcel.writeString(id);
        parcel.writeString(label);
        parcel.writeInt(cluster);
    }
}
