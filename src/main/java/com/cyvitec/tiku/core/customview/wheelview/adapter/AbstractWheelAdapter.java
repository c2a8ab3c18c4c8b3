/*
 * Keeps the observer list for wheel adapters. WheelView registers through setViewAdapter, and a
 * subclass calls notifyDataChangedEvent to make every registered wheel rebuild; filler rows
 * default to null.
 */
package com.cyvitec.tiku.core.customview.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 维护数据观察者，数据变化时通知滚轮重绘
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> observers = new ArrayList<>();

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer again is ignored, so a change causes one rebuild per
        // wheel.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 通知滚轮数据或样式有变化
     */
    protected void notifyDataChangedEvent() {
        // Loops over a copy so an observer can unregister during its callback without a
        // ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
