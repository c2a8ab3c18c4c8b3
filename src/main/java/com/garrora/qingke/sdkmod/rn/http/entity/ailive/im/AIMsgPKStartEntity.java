/*
 * Starts a PK round: an int total time, a long video time, and room and user ids.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgPKStartEntity implements AIMsgBodyEntity {
    public int totaltime;
    public long videotime;
    public String roomid;
    public String uid;
}
