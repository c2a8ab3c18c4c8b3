/*
 * Serializable course row; every field, islately included, is a String, so callers compare text
 * rather than booleans or numbers.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import java.io.Serializable;

/**
 * 班级课程任务课程列表 Item
 */
public class ClassTeacherTaskCourseItem  implements Serializable {

    public String id;
    public String cid;
    public String title;
    public String grade;
    public String book;
    public String islately;
    public String  intro;
    public String edition;
    public String wholeonpic;
}
