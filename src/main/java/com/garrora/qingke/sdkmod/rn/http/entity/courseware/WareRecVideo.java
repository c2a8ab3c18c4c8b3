/*
 * Holds the single times counter of the recorded video state.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据实体
 */
public class WareRecVideo {
    public int times;
}
