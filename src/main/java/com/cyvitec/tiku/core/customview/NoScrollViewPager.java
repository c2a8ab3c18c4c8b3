/*
 * A ViewPager whose touch paging can be switched on or off with setScroll. While off, it neither
 * intercepts gestures from its pages nor pages itself. The flag starts false, so swiping stays
 * disabled until setScroll(true); setCurrentItem is not affected by these overrides.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置是否允许滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Defaults to false, so touch paging is off for a freshly built pager.
     */
    private boolean isScroll;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent( ev );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        // When off, returning false leaves the whole gesture to the child views.
        if(isScroll){
            return super.onInterceptTouchEvent(ev);
        }else
            return false;
    }

    public void setScroll(boolean isScroll){
        this.isScroll = isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When off, events that reach the pager are consumed with true, so they cause no paging.
        if(isScroll){
            //isScroll = true 所以返回super.onTouchEvent(ev)
            return super.onTouchEvent(ev);
        }else
            return true;
    }
}
