/*
 * Response with the courses a teacher may use, plus the subject list held in option.ctype.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.util.List;

/**
 * 班级老师拥有的课程权限 课程列表数据 -- 请求 获取列表数据
 */
public class ClassTeacherCoursePowerRes {
    public List<ClassTeacherTaskCourseItem> list;
    public TeacherCourseSubjectOption option;
}
