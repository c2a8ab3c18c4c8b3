/*
 * Room counters as a message body: a user count, gift and chat ints, and a long timestamp.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgRoomInfoEntity implements AIMsgBodyEntity {
    public int userCount;
    public int gift;
    public int chat;
    public long timestamp;
}
