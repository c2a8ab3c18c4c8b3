/*
 * Extends the platform ViewFlipper so that showPrevious and showNext, after the superclass
 * switches the displayed child, report the flip to one optional listener.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class QkViewFlipper extends ViewFlipper {
    public interface OnFlipListener {
        void onShowPrevious(QkViewFlipper view);
        void onShowNext(QkViewFlipper view);
    }

    /**
     * Holds one listener at most: setting another replaces it, and null turns off callbacks.
     */
    private OnFlipListener mFlipListener;

    public QkViewFlipper(Context context) {
        this(context, null);
    }

    public QkViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPrevious() {
        // The superclass flips first, so the listener already sees the new child.
        super.showPrevious();
        if (mFlipListener != null) {
            mFlipListener.onShowPrevious(this);
        }
    }

    public void showNext() {
        super.showNext();
        if (mFlipListener != null) {
            mFlipListener.onShowNext(this);
        }
    }

    public void setOnFlipListener(OnFlipListener listener) {
        mFlipListener = listener;
    }
}
