/*
 * Holds uid and tid with a current play position and a total duration.
 */
package com.garrora.qingke.sdkbas.bse.base.db.entity;

public class VideoPrograssEntity {
    public String uid;
    public String tid;
    /**
     * 当前播放时间
     */
    public long msec;
    /**
     * 总时间
     */
    public long duration;
}
