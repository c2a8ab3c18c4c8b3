/*
 * Collects LiveAIRnUser entries with a start time and next index; a new instance starts with
 * isInit true and an empty, non-null user list.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import java.util.ArrayList;
import java.util.List;

public class LiveAIRnUsers {
    // 起始时间
    public String startTime;
    // 下一个时间段下标
    public int nextIndex;
    // 是否已初始化 RN 数据
    public boolean isInit = true;
    // 用户数据集合
    public List<LiveAIRnUser> Users = new ArrayList<LiveAIRnUser>();
}
