/*
 * Wraps the ctype subject list; serializing it also serializes each TeacherCourseSubject.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.io.Serializable;
import java.util.List;

/**
 * 班级老师管理-课程权限-课程学科
 */
public class TeacherCourseSubjectOption implements Serializable {

    public List<TeacherCourseSubject> ctype;
}
