/*
 * Holds a course's nscore and unlock values as plain ints.
 */
package com.garrora.qingke.sdkmod.oth.entity;

public class CourseStatus {

    public int nscore;
    public int unlock;
}
