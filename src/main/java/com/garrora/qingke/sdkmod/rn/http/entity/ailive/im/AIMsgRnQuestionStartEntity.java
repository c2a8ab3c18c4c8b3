/*
 * Announces a question to start: room, course, packet and question ids, an int type, an int
 * keeptime, and both the current markid and the oldmarkid.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgRnQuestionStartEntity implements AIMsgBodyEntity{
    public String roomid;
    public String courseId;
    public String packetId;
    public String qid;
    public int type;
    public int keeptime;
    public String markid;
    public String oldmarkid;
    public String id;

    /**
     * Prints every field except oldmarkid, with the string fields single-quoted.
     */
    @Override
    public String toString() {
        return "AIMsgRnQuestionStartEntity{" +
                "markid='" + markid + '\'' +
                "id='" + id + '\'' +
                ", qid='" + qid + '\'' +
                ", keeptime=" + keeptime +
                ", packetId='" + packetId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", roomid='" + roomid + '\'' +
                ", type=" + type +
                '}';
    }
}
