/*
 * Supplies the view type that the multi-layout adapters here map to a registered layout.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity;

/**
 * 多布局列表的数据项：getItemType() 决定用哪个布局
 */
public interface MultiItemEntity {

    int getItemType();
}
