/*
 * Serializable tab title; isSelected is not transient, so selection state travels with a
 * serialized copy.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.io.Serializable;

/**
 * 班级课程任务课程tab标题
 */
public class ClassTaskCourseTab implements Serializable {

    public String id;
    public String sort;
    public String title;
    public String tmp;

    public boolean isSelected;
}
