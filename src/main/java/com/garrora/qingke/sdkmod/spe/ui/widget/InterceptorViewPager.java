/*
 * ViewPager that can block page swipes in one horizontal direction and reports the first
 * qualifying drag of each gesture to a listener. dispatchTouchEvent records the down x and scroll
 * offset after normal dispatch. The move handlers in onInterceptTouchEvent and onTouchEvent then
 * compare the current x against that down x. Exceptions thrown by ViewPager's own touch handling
 * are printed and turned into false.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class InterceptorViewPager extends ViewPager {
    private float mDownX;
    private float mDownScrollX;
    private int mNoScrollTag;
    private OnTouchScrollListener mTouchScrollListener;
    private boolean isTouchScrollTriggered;
    /**
     * Bit flags for mNoScrollTag: SCROLL_LEFT is 1, SCROLL_RIGHT is 16, and TOTAL (17) has both
     * set.
     */
    public static final int SCROLL_LEFT = 1;
    public static final int SCROLL_RIGHT = 1 << 4;
    public static final int TOTAL = 17;

    public InterceptorViewPager(@NonNull Context context) {
        super(context);
    }

    public InterceptorViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mNoScrollTag > 0) {
                // A finger moving left, for example from down x 300 to 250 (delta -50), is blocked
                // by SCROLL_RIGHT; a rightward or zero move is blocked by SCROLL_LEFT. A blocked
                // move is consumed here without reaching ViewPager.
                if (ev.getX() - mDownX < 0) {
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        return true;
                    }
                } else {
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return true;
                    }
                }
            }
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isConsume = super.dispatchTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isTouchScrollTriggered = false;
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mTouchScrollListener != null && !isTouchScrollTriggered) {
                    if (mTouchScrollListener.onTouchScroll(getCurrentItem(), ev.getX() - mDownX, getScrollX() - mDownScrollX)) {
                        isTouchScrollTriggered = true;
                    }
                }
                // Every move is reported as consumed, whatever super returned. The listener is
                // asked on each move until it returns true once, and then not again until the next
                // down.
                return true;
        }
        return isConsume;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (mNoScrollTag > 0) {
                // Uses the same direction test as onTouchEvent, but a blocked move is not
                // intercepted, so the child keeps the gesture.
                if (ev.getX() - mDownX < 0) {
                    if ((mNoScrollTag & SCROLL_RIGHT) > 0) {
                        return false;
                    }
                } else {
                    if ((mNoScrollTag & SCROLL_LEFT) > 0) {
                        return false;
                    }
                }
            }
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces all flags at once: pass SCROLL_LEFT, SCROLL_RIGHT or TOTAL to block, or 0 to allow
     * both directions.
     */
    public void noScrollTo(int type) {
        mNoScrollTag = type;
    }

    public void openScroll(int type) {
        // Clears the given bit by masking with its complement within TOTAL. For example, flags 17
        // with type 1 give 17 & 16 = 16, leaving only the right direction blocked.
        if ((mNoScrollTag & type) != 0) {
            mNoScrollTag = mNoScrollTag & (TOTAL - type);
        }
    }

    public void setOnTouchScrollListener(OnTouchScrollListener touchScrollListener) {
        this.mTouchScrollListener = touchScrollListener;
    }

    public interface OnTouchScrollListener {
        boolean onTouchScroll(int position, float deltaX, float deltaScrollX);
    }

}
