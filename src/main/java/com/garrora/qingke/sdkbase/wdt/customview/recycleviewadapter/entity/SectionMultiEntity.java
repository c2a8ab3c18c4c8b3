/*
 * Adds nothing to SectionEntity but a distinct type, so subclasses can also implement
 * MultiItemEntity for the grouped multi-layout adapter.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity;

/**
 * 多布局的分组列表数据项：分组头只有 header 文字，普通项的数据在 t，类型由子类的 getItemType() 给出
 */
public abstract class SectionMultiEntity<T> extends SectionEntity<T> {

    public SectionMultiEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionMultiEntity(T t) {
        super(t);
    }
}
