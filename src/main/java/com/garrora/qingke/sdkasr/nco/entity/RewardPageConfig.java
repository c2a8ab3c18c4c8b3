/*
 * Describes one reward-page button: its text, text color and background color, with colors stored
 * as packed ARGB ints from Color.parseColor. Two factory methods build the left variant (yellow
 * background) and the right variant (blue background), both with white text. The class is
 * Parcelable so config lists can travel inside RewardRes.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/*
*真双按钮、假双按钮、单按钮
* */
public class RewardPageConfig implements Parcelable {
    public String buttonText;//按钮文案
    /**
     * Works despite referring to whiteColor declared below, because static fields are initialized
     * at class load, before any instance initializer runs. As a result, a new instance starts with
     * white text.
     */
    public int buttonTextColor = whiteColor;//按钮文字颜色
    public int buttonBgColor;//按钮背景颜色


    public static final int blueColor = Color.parseColor("#279DFF");
    public static final int yellowColor = Color.parseColor("#FFBF00");
    public static final int whiteColor = Color.parseColor("#FFFFFF");

    public static RewardPageConfig getLeftConfig(String buttonText) {
        RewardPageConfig leftButtonConfig = new RewardPageConfig();//左侧按钮
        leftButtonConfig.buttonText = buttonText;
        leftButtonConfig.buttonTextColor = whiteColor;
        leftButtonConfig.buttonBgColor = yellowColor;
        return leftButtonConfig;
    }

    public static RewardPageConfig getRightConfig(String buttonText) {
        RewardPageConfig rightButtonConfig = new RewardPageConfig();//右侧按钮
        rightButtonConfig.buttonText = buttonText;
        rightButtonConfig.buttonTextColor = whiteColor;
        rightButtonConfig.buttonBgColor = blueColor;

        return rightButtonConfig;
    }


    /**
     * Reads buttonText, buttonTextColor and buttonBgColor in the same order writeToParcel writes
     * them.
     */
    protected RewardPageConfig(Parcel in) {
        buttonText = in.readString();
        buttonTextColor = in.readInt();
        buttonBgColor = in.readInt();
    }

    public RewardPageConfig() {
    }

    public static final Creator<RewardPageConfig> CREATOR = new Creator<RewardPageConfig>() {
        @Override
        public RewardPageConfig createFromParcel(Parcel in) {
            return new RewardPageConfig(in);
        }

        @Override
        public RewardPageConfig[] newArray(int size) {
            return new RewardPageConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buttonText);
        dest.writeInt(buttonTextColor);
        dest.writeInt(buttonBgColor);
    }
}
