/*
 * Describes one video with two source URLs, a duration and its WareMark list.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import java.util.List;

/**
 * RN课后作业数据实体
 */
public class WareVideo {
    public String alivurl;
    public String ccvurl;
    public int rawid;
    public int duration;
    public List<WareMark> marklist;

}
