/*
 * Result of deleting a class, giving the task id and class id as Strings.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

/**
 * 删除班级数据
 */
public class DelClassesRes {
    public String taskid;
    public String classid;
}
