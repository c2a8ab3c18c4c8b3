/*
 * Bundles integer counters, string ids and data, a ranking position, a stage index and a playback
 * flag into one Serializable object whose toString prints them on one line.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change will not read back.
 */
public class LiveAIRnParam implements Serializable {
    public int time;
    public int listenTest;
    public int autoIncreId;
    public int ftype;
    public String themeType;
    public String cid;
    public String question;
    public String userrdata;//用户数据集合
    public int flower;
    public int position; //自己当前所处在排名
    public int nowIndex;//当前闯关第几关
    /**
     * Defaults to false until set.
     */
    public boolean isPlayback;//是否是回放(回看)，true是
    public String startTime;//登录能量时间戳
    public String keepTime;
    public String uid;
    public String themeData;

    @Override
    public String toString() {
        return "LiveAIRnParam{" +
                "time=" + time +
                ", listenTest=" + listenTest +
                ", autoIncreId=" + autoIncreId +
                ", ftype=" + ftype +
                ", themeType='" + themeType + '\'' +
                ", cid='" + cid + '\'' +
                ", question='" + question + '\'' +
                ", userrdata='" + userrdata + '\'' +
                ", flower=" + flower +
                ", position=" + position +
                ", nowIndex=" + nowIndex +
                ", isPlayback=" + isPlayback +
                ", startTime='" + startTime + '\'' +
                ", uid='" + uid + '\'' +
                ", themeData='" + themeData + '\'' +
                '}';
    }
}
