/*
 * Pairs a course's display name with its id, both set by the single constructor.
 */
package com.cyvitec.tiku.lib.entity;

public class SelectPkModel {
    public String courseName;
    public String courseId;

    public SelectPkModel(String courseName, String courseId) {
        this.courseName = courseName;
        this.courseId = courseId;
    }
}
