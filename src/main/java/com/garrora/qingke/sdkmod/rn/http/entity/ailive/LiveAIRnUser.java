/*
 * Holds one user's avatar URI, name, id, score and combo count as public fields.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

public class LiveAIRnUser {
    // 头像
    public String uri;
    public String name;
    public String uid;
    public int score; //用户产生数据集合对应的 积分
    // 连击次数
    public int ContinuousNum;
}
