/*
 * WheelView asks for the item count, one row view per index with an old row to reuse, and filler
 * rows past either end. It also registers an observer so that data changes rebuild it.
 */
package com.cyvitec.tiku.core.customview.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {

    /**
     * Zero makes WheelView show only filler rows and ignore setCurrentItem.
     */
    int getItemsCount();

    /**
     * 第 index 项的视图，convertView 可复用
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 首尾之外补位用的空白项
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
