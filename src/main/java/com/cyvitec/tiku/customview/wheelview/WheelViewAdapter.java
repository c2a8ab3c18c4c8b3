package com.cyvitec.tiku.customview.wheelview;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a WheelView. notifyDataChanged redraws the wheel showing it.
 */
public abstract class WheelViewAdapter {
    private WheelView wheel;

    public abstract int getItemsCount();

    public abstract View getItem(int index, ViewGroup parent);

    void setWheel(WheelView wheel) {
        this.wheel = wheel;
    }

    protected void notifyDataChanged() {
        if (wheel != null) {
            wheel.rebuild();
        }
    }
}
