package com.cyvitec.neteaseim.common.ui.imageview;

/**
 * Gestures on a full-screen picture that its screen answers.
 */
public interface ImageGestureListener {
    void onImageGestureSingleTapConfirmed();

    void onImageGestureLongPress();

    void onImageGestureFlingDown();
}
