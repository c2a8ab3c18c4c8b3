/*
 * Holds a text string and its color, and can be passed through an Android Parcel, written and read
 * in the same order: text, then color.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapItemTitleBean implements Parcelable {
	public String text;
	public String color;

	/**
	 * Keeps a no-argument constructor for building instances directly, alongside the Parcel
	 * constructor.
	 */
	public MapItemTitleBean() {
	}

	/**
	 * Reads text before color, matching writeToParcel; swapping either side would exchange the two
	 * values.
	 */
	protected MapItemTitleBean(Parcel in) {
		text = in.readString();
		color = in.readString();
	}

	public static final Creator<MapItemTitleBean> CREATOR = new Creator<MapItemTitleBean>() {
		@Override
		public MapItemTitleBean createFromParcel(Parcel in) {
			return new MapItemTitleBean(in);
		}

		@Override
		public MapItemTitleBean[] newArray(int size) {
			return new MapItemTitleBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(color);
	}
}
