/*
 * Holds a session's start and end times and its classmates, plus times and isfinish, both starting
 * at 0 (unfinished).
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class MainLearnEntity {

    public long   stime;
    public long   etime;
    public List<RobotUser> classmates;
    public int times = 0;
    public int isfinish = 0;//完成情况 0未完成, 1已完成

}
