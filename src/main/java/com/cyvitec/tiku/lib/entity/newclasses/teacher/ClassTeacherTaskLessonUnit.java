/*
 * Groups lesson items under one unit, with an isSelected flag separate from each item's own.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.util.List;

public class ClassTeacherTaskLessonUnit {
    public String id;
    public String title;
    public List<ClassTeacherTaskLessonItem> courseList;

    public boolean isSelected;
}
