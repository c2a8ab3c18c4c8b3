/*
 * Holds a room's timeline position as public fields, with getter and setter pairs that only read
 * or write their field. toString lists all eleven fields in declaration order. Most field names
 * match those in SyncContentEntity, and AiLiveDetailData carries one instance as its timeaxis.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

/**
 * 返回图文信息和视频 当前的时间
 */
public class AILiveTimeAxis {
    public int videotime;
    public int type;
    public int time;
    public int qindex;
    public int svideonum;
    public int nodeflag;
    public String roomid;
    /**
     * systime is long while starttime, endtime and difftime are int, so a value above 2147483647
     * fits only in systime.
     */
    public long systime;
    public int starttime;
    public int endtime;
    public int difftime;
    public int getVideotime() {
        return videotime;
    }

    /**
     * The setters do no validation, so negative or zero times are stored as given; because the
     * fields are also public, callers can bypass the setters and get the same result.
     */
    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getQindex() {
        return qindex;
    }

    public void setQindex(int qindex) {
        this.qindex = qindex;
    }

    public int getSvideonum() {
        return svideonum;
    }

    public void setSvideonum(int svideonum) {
        this.svideonum = svideonum;
    }

    public int getNodeflag() {
        return nodeflag;
    }

    public void setNodeflag(int nodeflag) {
        this.nodeflag = nodeflag;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public long getSystime() {
        return systime;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getDifftime() {
        return difftime;
    }

    public void setDifftime(int difftime) {
        this.difftime = difftime;
    }

    /**
     * Builds a one-line dump of every field. roomid is wrapped in single quotes, so a null room
     * prints as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "AILiveTimeAxis{" +
                "videotime=" + videotime +
                ", type=" + type +
                ", time=" + time +
                ", qindex=" + qindex +
                ", svideonum=" + svideonum +
                ", nodeflag=" + nodeflag +
                ", roomid='" + roomid + '\'' +
                ", systime=" + systime +
                ", starttime=" + starttime +
                ", endtime=" + endtime +
                ", difftime=" + difftime +
                '}';
    }
}
