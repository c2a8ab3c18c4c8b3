package com.cyvitec.tiku.lib.entity.newclasses.student;

/**
 * Both counts are strings and must be parsed before any arithmetic.
 */
public class TaskCompleteNotifyRes {
//    tasknum 总任务数
//    finishnum 已完成任务数

    public String tasknum;
    public String finishnum;
}
