/*
 * Wraps a class id and stores it through setClassId in the constructor, so the getter and setter
 * share one field.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 刷新学生任务列表列表
 */

public class EvStudentTaskListRefresh {
    private String mClassId;

    public EvStudentTaskListRefresh(String id){
        setClassId(id);
    }
    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        mClassId = classId;
    }
}
