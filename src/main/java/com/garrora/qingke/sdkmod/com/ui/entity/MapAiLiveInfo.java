/*
 * Carries a live session's state, status and timing values, and can be passed through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the six fields in the same order,
 * or values will land in the wrong fields.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MapAiLiveInfo implements Parcelable {
	public int state;
    public int liveStatus;//1-未开始;2-直播中;3-已结束'
    public long liveStarDownTime;
    public long startime;//开始时间
    public long endtime;//结束时间
    public long servertime;//服务器时间


    public MapAiLiveInfo() {
    }

    @Override
	public int describeContents() {
		// Returns 0 because the object holds no file descriptors.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int arg1) {
		// Write order: two ints (state, liveStatus), then four longs; the Parcel constructor reads
		// them back in exactly this order.
		out.writeInt(state);
        out.writeInt(liveStatus);
        out.writeLong(liveStarDownTime);
        out.writeLong(startime);
        out.writeLong(endtime);
        out.writeLong(servertime);
    }
	
	/**
	 * Mirrors writeToParcel's order; reordering either side alone would swap values, for example
	 * startime would be read into liveStarDownTime.
	 */
	protected MapAiLiveInfo(Parcel in) {
		state = in.readInt();
        liveStatus = in.readInt();
        liveStarDownTime = in.readLong();
        startime = in.readLong();
        endtime = in.readLong();
        servertime = in.readLong();
    }
	
	/**
	 * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<MapAiLiveInfo> CREATOR = new Parcelable.Creator<MapAiLiveInfo>() {
		public MapAiLiveInfo createFromParcel(Parcel in) {
			return new MapAiLiveInfo(in);
		}

		public MapAiLiveInfo[] newArray(int size) {
			return new MapAiLiveInfo[size];
		}
	};
}
