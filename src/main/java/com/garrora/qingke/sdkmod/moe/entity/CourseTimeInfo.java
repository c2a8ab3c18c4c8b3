/*
 * Holds starttime and endtime as ints, both 0 until assigned.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class CourseTimeInfo {
    public int starttime;
    public int endtime;
}
