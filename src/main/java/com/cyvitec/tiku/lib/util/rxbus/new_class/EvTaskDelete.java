/*
 * An event carrying one task id string, taskid, given at construction.
 */
package com.cyvitec.tiku.lib.util.rxbus.new_class;

/**
 * 功能： 老师删除了任务
 */
public class EvTaskDelete {
    public String taskid;

    public EvTaskDelete(String taskid) {
        this.taskid = taskid;
    }
}
