/*
 * Reports scroll phases to one listener: a move reports TOUCH_SCROLL and stops any polling, and
 * lifting the finger starts a poll every 50 ms. Each poll compares getScrollX with the last value
 * it saw, reporting FLING and polling again while the position changes and IDLE once it stays the
 * same.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface OnScrollViewListener{
        void onScrollTypeChanged(ScrollType type);
    }

    private OnScrollViewListener listener = null;
    private int lastScrollX = 0;
    private ScrollType scrollType = ScrollType.IDLE;


    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void notifyScrollType(ScrollType type) {
        if (listener != null) {
            listener.onScrollTypeChanged(type);
        }
    }

    public static enum ScrollType {IDLE, TOUCH_SCROLL, FLING};

    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // An unchanged position between two polls 50 ms apart counts as stopped, which ends
            // the polling chain.
            if (getScrollX() == lastScrollX) {
                scrollType = ScrollType.IDLE;
                notifyScrollType(scrollType);
                handler.removeCallbacks(this);
            } else {
                scrollType = ScrollType.FLING;
                notifyScrollType(scrollType);
                lastScrollX = getScrollX();
                handler.postDelayed(this, 50);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view.
     */
    private Handler handler = new Handler();

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // The baseline is recorded at lift so that the first poll can tell whether a fling
                // is still moving the view.
                lastScrollX = getScrollX();
                handler.postDelayed(flingRunnable, 50);
                break;
            case MotionEvent.ACTION_MOVE:
                // Sent for every move event rather than only on a change of type.
                scrollType = ScrollType.TOUCH_SCROLL;
                notifyScrollType(scrollType);
                handler.removeCallbacks(flingRunnable);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(OnScrollViewListener listener){
        this.listener = listener;
    }

}
