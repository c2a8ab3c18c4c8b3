/*
 * Holds one row of the warrior-road study table. cursorToState fills every field except type,
 * which stays null.
 */
package com.garrora.qingke.sdkmod.com.db.entity;

public class WarriorRoadStudyState {
    public String uid;
    public String packetId;
    public String lessonId;
    public String type;
    public long ctime;         //当前保存时间
    /**
     * WarriorRoadStudyDaoImpl.OPENED (1) or NOOPEN (0).
     */
    public int isopen;  //是否是已开启

    @Override
    public String toString() {
        return "WarriorRoadStudyState{" +
                "uid='" + uid + '\'' +
                ", packetId='" + packetId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", type='" + type + '\'' +
                ", ctime=" + ctime +
                ", isopen=" + isopen +
                '}';
    }
}
