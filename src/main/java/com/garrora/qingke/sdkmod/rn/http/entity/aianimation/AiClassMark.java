/*
 * Parcelable mark entry with ID, type, timing, URLs, questions and display strings, plus a shallow
 * clone. writeToParcel and the Parcel constructor must keep the same field order, because Parcel
 * data is read back by position. The question list is not written to the parcel, so it is null on
 * an instance rebuilt from a Parcel.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.List;

public class AiClassMark implements Parcelable, Cloneable {

  /**
   * Android uses CREATOR to rebuild single instances and arrays from a Parcel; single instances go
   * through the protected constructor.
   */
  public static final Creator<AiClassMark> CREATOR = new Creator<AiClassMark>() {
    @Override
    public AiClassMark createFromParcel(Parcel in) {
      return new AiClassMark(in);
    }

    @Override
    public AiClassMark[] newArray(int size) {
      return new AiClassMark[size];
    }
  };
  public String id;
  public int type;
  public int isplay;
  public int time;
  public int duration;
  public String gurl;
  public List<AiQuestion> question;
  public String title;
  public boolean isAlreadShow;
  public String right_rate;
  public String wrong_rate;
  public String vurl_right;
  public String vurl_wrong;
  public String keep_time;
  public String bgpic;
  public String irange;
  public int props;
  public String coursewareid;

  /**
   * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
   * position in both methods, or every later field is read from the wrong place.
   */
  protected AiClassMark(Parcel in) {
    id = in.readString();
    type = in.readInt();
    isplay = in.readInt();
    time = in.readInt();
    duration = in.readInt();
    gurl = in.readString();
    title = in.readString();
    // The boolean is stored as one byte, 1 for true and 0 for false, and any non-zero byte reads
    // back as true.
    isAlreadShow = in.readByte() != 0;
    right_rate = in.readString();
    wrong_rate = in.readString();
    vurl_right = in.readString();
    vurl_wrong = in.readString();
    keep_time = in.readString();
    bgpic = in.readString();
    irange = in.readString();
    props = in.readInt();
    coursewareid = in.readString();
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors are among the written values.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeInt(type);
    dest.writeInt(isplay);
    dest.writeInt(time);
    dest.writeInt(duration);
    dest.writeString(gurl);
    dest.writeString(title);
    dest.writeByte((byte) (isAlreadShow ? 1 : 0));
    dest.writeString(right_rate);
    dest.writeString(wrong_rate);
    dest.writeString(vurl_right);
    dest.writeString(vurl_wrong);
    dest.writeString(keep_time);
    dest.writeString(bgpic);
    dest.writeString(irange);
    dest.writeInt(props);
    dest.writeString(coursewareid);
  }

  @Override
  public String toString() {
    return "AiClassMark{" +
        "id='" + id + '\'' +
        ", type=" + type +
        ", isplay=" + isplay +
        ", time=" + time +
        ", duration=" + duration +
        ", gurl='" + gurl + '\'' +
        ", question=" + question +
        ", title='" + title + '\'' +
        ", isAlreadShow=" + isAlreadShow +
        ", right_rate='" + right_rate + '\'' +
        ", wrong_rate='" + wrong_rate + '\'' +
        ", vurl_right='" + vurl_right + '\'' +
        ", vurl_wrong='" + vurl_wrong + '\'' +
        ", keep_time='" + keep_time + '\'' +
        ", bgpic='" + bgpic + '\'' +
        ", irange='" + irange + '\'' +
        ", props=" + props +
        ", coursewareid='" + coursewareid + '\'' +
        '}';
  }

  @Override
  public AiClassMark clone() {
    try {
      return (AiClassMark) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return null;
  }
}
