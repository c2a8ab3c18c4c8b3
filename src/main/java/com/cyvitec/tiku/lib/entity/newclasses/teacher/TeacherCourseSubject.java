/*
 * Serializable subject id and title used in the course permission options.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.io.Serializable;

/**
 * 班级老师管理 课程权限 的课程标题
 */
public class TeacherCourseSubject implements Serializable {

    public String id;
    public String title;
}
