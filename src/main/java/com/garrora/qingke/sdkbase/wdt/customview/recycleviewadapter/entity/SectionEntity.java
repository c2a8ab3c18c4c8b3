/*
 * Holds one row of a grouped list as either a header label or a data item, chosen by which
 * constructor is used; the adapters here read isHeader to pick the row type.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity;

/**
 * 分组列表的数据项：分组头只有 header 文字，普通项的数据在 t
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
