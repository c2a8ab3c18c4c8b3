/*
 * One PK answer event: the user, this score and the running total, the question index, int flags
 * such as isdone, isLast and isright, plus the room id and a timestamp.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgPKAnswerEntity implements AIMsgBodyEntity{
    public AIMsgUserEntity user;
    public int score;
    public int totalScore;
    public int qIndex;
    public int isdone;
    public int continuousnum;
    public int isLast;
    public int isright;
    public String roomid;
    public long timestamp;
}
