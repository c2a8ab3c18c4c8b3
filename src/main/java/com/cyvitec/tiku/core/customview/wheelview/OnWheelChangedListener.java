/*
 * WheelView calls onChanged from setCurrentItem, with the old and new index, whenever the index
 * actually changes.
 */
package com.cyvitec.tiku.core.customview.wheelview;

/**
 * 滚轮当前项变化的回调
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
