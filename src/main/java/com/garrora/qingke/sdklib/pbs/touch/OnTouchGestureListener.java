/*
 * Lists the touch gestures a receiver can implement to react to the video view. A gesture's
 * callbacks are followed by onEndGesture once the finger lifts.
 */
package com.garrora.qingke.sdklib.pbs.touch;

import android.view.MotionEvent;

/**
 * 视频控件上的手势，由实现了它的接收者接收
 */
public interface OnTouchGestureListener {

    void onSingleTapUp(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * 手指抬起，一次手势结束
     */
    void onEndGesture();
}
