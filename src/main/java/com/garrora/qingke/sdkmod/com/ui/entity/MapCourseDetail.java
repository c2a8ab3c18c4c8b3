/*
 * Holds a map course's id, category, title, grade and lock flag, and can be passed through an
 * Android Parcel. There is no public constructor, so instances come only from the Parcel
 * constructor through CREATOR, or through reflection.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapCourseDetail implements Parcelable {

	public String id;
	public String cateid;
	public String title;
	public String grade;
	public int ispower;  //ispower为1的时候代表需要解锁  可前往权益支付讲解

	/**
	 * Reads four strings then one int, in the same order writeToParcel writes them.
	 */
	protected MapCourseDetail(Parcel in) {
		id = in.readString();
		cateid = in.readString();
		title = in.readString();
		grade = in.readString();
		ispower = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int arg1) {
		out.writeString(id);
		out.writeString(cateid);
		out.writeString(title);
		out.writeString(grade);
		out.writeInt(ispower);
	}

	/**
	 * Rebuilds instances through the protected Parcel constructor.
	 */
	public static final Creator<MapCourseDetail> CREATOR = new Creator<MapCourseDetail>() {
		public MapCourseDetail createFromParcel(Parcel in) {
			return new MapCourseDetail(in);
		}

		public MapCourseDetail[] newArray(int size) {
			return new MapCourseDetail[size];
		}
	};
}
