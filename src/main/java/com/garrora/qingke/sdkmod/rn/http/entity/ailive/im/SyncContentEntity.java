/*
 * Holds the synchronized state: a video position, question index, flags, a timestamp, a times
 * count, the room id and the PK sync data in gameinfo.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

/**
 * 状态同步
 */
public class SyncContentEntity{
    public int videotime;
    public int type;
    public int time;
    public int qindex;
    public long timestamp;
    public int svideonum;
    public int nodeflag;
    public AIMsgPKSyncEntity gameinfo;
    public int times;
    public String roomid;

    /**
     * Prints only six int fields; timestamp, gameinfo, times and roomid are left out of the
     * output.
     */
    @Override
    public String toString() {
        return "SyncContentEntity{" +
                "videotime=" + videotime +
                ", type=" + type +
                ", time=" + time +
                ", qindex=" + qindex +
                ", svideonum=" + svideonum +
                ", nodeflag=" + nodeflag +
                '}';
    }
}
