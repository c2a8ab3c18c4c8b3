package com.cyvitec.tiku.lib.entity.sku.activityaward;

/**
 * 学习记录项
 */
public class StudyRecordItem {
    /**
     * 类型，对课表、复习的中英文名称，如：课表
     */
    public String name;
    /**
     * 完成百分比
     */
    public int rate;
    /**
     * 任务的id
     */
    public String tid;
}
