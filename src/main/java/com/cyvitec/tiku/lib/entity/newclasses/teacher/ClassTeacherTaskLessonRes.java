/*
 * Lesson response: the last course id plus units, each holding its own lessons.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.util.List;

/**
 * 班级任务 课程
 */
public class ClassTeacherTaskLessonRes {
    public String lastCourseId;
    public List<ClassTeacherTaskLessonUnit> list;
}
