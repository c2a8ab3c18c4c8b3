/*
 * Links a course entry to its lesson, resource and packet ids, and nests a WareLesson.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class CourseInfo {
    public String id;
    public String lessonid;
    public String resourceid;
    public String packetid;
    public String title;
    public WareLesson lesson;
    public int ltimes;

    public int otimes;
}
