/*
 * Pairs a FinderIntro with its CourseStatus, stored in the field named unlock.
 */
package com.garrora.qingke.sdkmod.oth.entity;

public class FinderCourse {

    public FinderIntro info;
    public CourseStatus unlock;

}
