/*
 * Holds a named study record with its rule, link and list of task items.
 */
package com.cyvitec.tiku.lib.entity.sku.activityaward;

import java.util.List;

/**
 * 学习记录信息
 */
public class StudyRecordInfo {
    public String name;
    public String rule;
    public String url;
    public List<StudyRecordItem> task;
}
