/*
 * Award entry that can pass through an Android Parcel: writeToParcel flattens all thirteen fields,
 * and CREATOR rebuilds an instance through the protected Parcel constructor, which reads them back
 * in the same sequence.
 */
package com.cyvitec.tiku.lib.entity.classes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressAwardItem implements Parcelable {
	public int id;
	public int type;
	public int stype;
	public String title;
	public int state;
	public String icon;
	public String pic;
	public int rate;
	public int progress;
	public int islottery;
	public int anum;
	public String srcid;
	public int quality;


	public ProgressAwardItem() {
	}

	/**
	 * Reads fields in write order, not declaration order, so type, state and stype come after
	 * anum. Any field that is added or moved must take the same position in both methods, or every
	 * later value is read into the wrong field.
	 */
	protected ProgressAwardItem(Parcel in) {
		id = in.readInt();
		title = in.readString();
		icon = in.readString();
		pic = in.readString();
		rate = in.readInt();
		progress = in.readInt();
		islottery = in.readInt();
		anum = in.readInt();
		type = in.readInt();
		state = in.readInt();
		stype = in.readInt();
		srcid = in.readString();
		quality = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(icon);
		dest.writeString(pic);
		dest.writeInt(rate);
		dest.writeInt(progress);
		dest.writeInt(islottery);
		dest.writeInt(anum);
		dest.writeInt(type);
		dest.writeInt(state);
		dest.writeInt(stype);
		dest.writeString(srcid);
		dest.writeInt(quality);
	}

	public static final Creator<ProgressAwardItem> CREATOR = new Creator<ProgressAwardItem>() {
		@Override
		public ProgressAwardItem createFromParcel(Parcel in) {
			return new ProgressAwardItem(in);
		}

		@Override
		public ProgressAwardItem[] newArray(int size) {
			return new ProgressAwardItem[size];
		}
	};
}
