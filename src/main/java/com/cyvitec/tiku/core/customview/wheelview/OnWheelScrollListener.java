/*
 * WheelView reports a drag's first nonzero move as started, and its release or cancel as finished.
 */
package com.cyvitec.tiku.core.customview.wheelview;

/**
 * 滚轮开始滑动、停止滑动的回调
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
