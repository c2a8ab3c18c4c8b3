/*
 * Holds path strings for the class feature. They cover the class home, the teacher and student
 * detail and dynamic pages, the teacher workbench, class, member and name management, task
 * publishing, creation and review, and the student class, join, study-task and praise lists. Every
 * value starts with /class/. As interface fields they are implicitly public static final, so they
 * are compile-time constants usable where constants are required, such as annotation values.
 * ACTIVITY_CLASS_STUDENT_HOME points to /class/dynamic/studentHome, the student counterpart of the
 * teacher dynamic path.
 */
package com.cyvitec.tiku.core.util.router.constant;

public interface ClassNewARouterURI {

    /**
     * 根据身份跳转到班级首页
     */
    String ACTIVITY_CLASS_HOME = "/class/new/home";

    /**
     * 老师班级详情页
     */
    String ACTIVITY_CLASS_TEACHER_DETAIL = "/class/detail/teacher";

    /**
     * 学生班级详情页
     */
    String ACTIVITY_CLASS_STUDENT_DETAIL = "/class/detail/student";

    /**
     * 老师班级动态页
     */
    String ACTIVITY_CLASS_TEACHER_DYNAMIC = "/class/dynamic/teacher";

    /**
     * 学生班级动态页
     */
    String ACTIVITY_CLASS_STUDENT_HOME = "/class/dynamic/studentHome";

    /**
     * 老师工作台
     */
    String ACTIVITY_TEACHER_WORKBENCH = "/class/teacher/workbench";

    /**
     * 学生我的班级列表页
     */
    String ACTIVITY_STUDENT_MY_CLASS = "/class/student/myClass";

    /**
     * 学生加入班级页
     */
    String ACTIVITY_STUDENT_JOIN_CLASS = "/class/student/StudentJoinClass";


    /**
     * 教师修改班级名
     */
    String ACTIVITY_CLASS_TEACHER_CHANGE_CLASSNAME = "/class/teacher/change/class/name";

    /**
     * 教师班级管理
     */
    String ACTIVITY_CLASS_TEACHER_CLASS_MANAGE = "/class/teacher/class/manage";

    /**
     * 教师班级列表
     */
    String ACTIVITY_CLASS_TEACHER_CLASS_LIST = "/class/teacher/class/list";

    /**
     * 教师布置作业
     */
    String ACTIVITY_CLASS_TEACHER_PUBLISH_TASK = "/class/teacher/publish/task";

    /**
     * 教师创建作业
     */
    String ACTIVITY_CLASS_TEACHER_CREATE_TASK = "/class/teacher/create/task";

    /**
     * 学生学习任务列表
     */
    String ACTIVITY_STUDENT_STUDY_TASK_LIST = "/class/student/studyTaskList";

    /**
     * 学生学习任务详情
     */
    String ACTIVITY_STUDENT_STUDY_TASK_DETAILS = "/class/student/studyTaskDetails";

    /**
     * 学生学习点赞列表
     */
    String ACTIVITY_STUDENT_TASK_PRAISE_LIST = "/class/student/taskPraiseList";

    /**
     * 教师发布的任务列表
     */
    String ACTIVITY_CLASS_TEACHER_PUBLISH_TASKS_LIST = "/class/teacher/tasks/list";

    /**
     * 教师任务列表详情
     */
    String ACTIVITY_CLASS_TEACHER_TASKS_DETAILS = "/class/teacher/tasks/details";

    /**
     * 教师成员管理
     */
    String ACTIVITY_CLASS_TEACHER_MEMBER_MANAGE = "/class/teacher/member/manage";

}
