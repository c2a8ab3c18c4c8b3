/*
 * Holds one answer node's data (answer type, flower count, ids, question text, the user's earlier
 * answer and theme) and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order and the Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order. The two methods must be edited together, because a mismatch shifts every
 * later value. Booleans travel as one byte each.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import android.os.Parcel;
import android.os.Parcelable;

public class AiRnAnswerEntity implements Parcelable {
    private int ftype;//提交题目的类型，1 代表文字题目的播报；2代表语音录入；3代表录音题目的播报；4代表为了提交录音题目答案而存在的，内容为url；5视频对白
    private int flower;
    private String cid;
    private boolean isPlayback;
    private String tquestion;

    //用户此节点已作答的答案情况
    private String userrdata;
    private boolean isHiddenLevel;
    private String themeType;
    private String themeData;
    private String code;

    /**
     * These three public ids are not written in declaration order: the parcel holds packid, then
     * nodeid, then lessionid.
     */
    public  String lessionid;
    public  String packid;
    public  String nodeid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFtype() {
        return ftype;
    }

    public void setFtype(int ftype) {
        this.ftype = ftype;
    }

    public int getFlower() {
        return flower;
    }

    public void setFlower(int flower) {
        this.flower = flower;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isPlayback() {
        return isPlayback;
    }

    public void setPlayback(boolean playback) {
        isPlayback = playback;
    }

    public String getTquestion() {
        return tquestion;
    }

    public void setTquestion(String tquestion) {
        this.tquestion = tquestion;
    }

    public String getUserrdata() {
        return userrdata;
    }

    public void setUserrdata(String userrdata) {
        this.userrdata = userrdata;
    }

    public boolean isHiddenLevel() {
        return isHiddenLevel;
    }

    public void setHiddenLevel(boolean hiddenLevel) {
        isHiddenLevel = hiddenLevel;
    }

    public String getThemeType() {
        return themeType;
    }

    public void setThemeType(String themeType) {
        this.themeType = themeType;
    }

    public String getThemeData() {
        return themeData;
    }

    public void setThemeData(String themeData) {
        this.themeData = themeData;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ftype);
        dest.writeInt(this.flower);
        dest.writeString(this.cid);
        // The flag is written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isPlayback ? (byte) 1 : (byte) 0);
        dest.writeString(this.tquestion);
        dest.writeString(this.userrdata);
        dest.writeByte(this.isHiddenLevel ? (byte) 1 : (byte) 0);
        dest.writeString(this.themeType);
        dest.writeString(this.themeData);
        dest.writeString(this.code);

        // All three ids are strings, so if the read order at the constructor differs from this
        // order, the values swap with no error.
        dest.writeString(this.packid);
        dest.writeString(this.nodeid);
        dest.writeString(this.lessionid);
    }

    /**
     * Leaves ints at 0, booleans false and strings null.
     */
    public AiRnAnswerEntity() {
    }

    /**
     * Mirrors writeToParcel step for step. It is protected, so outside code rebuilds instances
     * through CREATOR.
     */
    protected AiRnAnswerEntity(Parcel in) {
        this.ftype = in.readInt();
        this.flower = in.readInt();
        this.cid = in.readString();
        this.isPlayback = in.readByte() != 0;
        this.tquestion = in.readString();
        this.userrdata = in.readString();
        this.isHiddenLevel = in.readByte() != 0;
        this.themeType = in.readString();
        this.themeData = in.readString();
        this.code = in.readString();

        this.packid=in.readString();
        this.nodeid=in.readString();
        this.lessionid=in.readString();
    }

    /**
     * Android finds this static field to rebuild instances. newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<AiRnAnswerEntity> CREATOR = new Parcelable.Creator<AiRnAnswerEntity>() {
        @Override
        public AiRnAnswerEntity createFromParcel(Parcel source) {
            return new AiRnAnswerEntity(source);
        }

        @Override
        public AiRnAnswerEntity[] newArray(int size) {
            return new AiRnAnswerEntity[size];
        }
    };
}
