/*
 * Holds one user's answer record as public fields, with no logic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据实体
 */
public class AnswerUser {
    public int ism;//": 1,
    public int times;//": 2,
    public int uid;
    public String onpic;
    public int rank;//": 1

}
