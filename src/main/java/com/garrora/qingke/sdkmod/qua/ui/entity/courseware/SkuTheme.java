/*
 * Holds theme data for a course, with display fields, ids, type and state.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

/**
 * 主题
 */
public class SkuTheme {
    public String bgcolor;
    public String name;
    /**
     * 年级id
     */
    public int cid;
    public int id;
    /**
     * 1课程，2test
     */
    public int type;
    /**
     * ctime and utime stay raw strings and are not parsed.
     */
    public String ctime;
    public String utime;
    /**
     * 课程id
     */
    public int packetid;
    /**
     * 状态，－1错误答案，0待激活，1全部解锁
     */
    public int state;
}
