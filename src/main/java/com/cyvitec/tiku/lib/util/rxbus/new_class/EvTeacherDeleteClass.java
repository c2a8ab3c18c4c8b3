/*
 * An event carrying one class id string, set by its constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus.new_class;

/**
 * 功能： 老师解散了班级
 */
public class EvTeacherDeleteClass {
    public String classId;

    public EvTeacherDeleteClass(String classId) {
        this.classId = classId;
    }
}
