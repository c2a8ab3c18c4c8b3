/*
 * Holds one cached content row: its key, category, insert time and stored content string.
 */
package com.garrora.qingke.sdkbas.bse.base.db.entity;

public class GsonEntity {
    /**
     * content表主键
     */
    public String uniqueKey;
    /**
     * 数据类型
     */
    public int category;
    /**
     * 插入时间
     */
    public long timeMills;
    /**
     * 数据
     */
    public String gsonContent;
}
