/*
 * ViewFlipper that notifies an optional listener after every showNext or showPrevious call,
 * passing itself.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class QkViewFlipper extends ViewFlipper {

    private OnFlipListener mFlipListener;

    public QkViewFlipper(Context context) {
        this(context,null);
    }

    public QkViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showPrevious() {
        // The listener runs after super, so getDisplayedChild already reports the new child when
        // the listener is notified.
        super.showPrevious();

        if (mFlipListener != null){
            mFlipListener.onShowPrevious(this);
        }
    }

    @Override
    public void showNext() {
        super.showNext();

        if (mFlipListener != null){
            mFlipListener.onShowNext(this);
        }
    }

    public interface OnFlipListener{
        void onShowPrevious(QkViewFlipper flipper);
        void onShowNext(QkViewFlipper flipper);
    }

    public void setOnFlipListener(OnFlipListener listener){
        mFlipListener = listener;
    }
}
