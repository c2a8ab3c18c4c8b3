package com.cyvitec.tiku.game.customview.tileview.view;

import android.view.MotionEvent;

/**
 * Gesture detection for touch up.
 */
public class TouchUpGestureDetector {
    /**
     * Listener for up touch events.
     */
    public interface OnTouchUpListener {
        /**
         * Callback for when a touch is released.
         * @param event The event that triggered the callback.
         */
        public boolean onTouchUp(MotionEvent event);
    }
    /**
     * Listener to receive callbacks when the events occur.
     */
    private OnTouchUpListener mOnTouchUpListener;

    /**
     * Initialize an instance of the detector.
     *
     * @param listener The listener which will receive event callbacks. This may be null.
     */
    public TouchUpGestureDetector(OnTouchUpListener listener) {
        mOnTouchUpListener = listener;
    }

    /**
     * Passes a touch event along for processing. This should be called from
     * the view that uses this detector.
     *
     * @param event The event.
     * @return Whether the event should be considered processed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer index, so only ACTION_UP matches here; ACTION_POINTER_UP is a
        // separate action. The listener therefore fires only when the last finger lifts.
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mOnTouchUpListener != null) {
                    return mOnTouchUpListener.onTouchUp(event);
                }
                break;
        }
        // Every other action, and an up with no listener, reports true so the caller keeps
        // receiving the rest of the gesture.
        return true;
    }
}
