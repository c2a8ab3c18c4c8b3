/*
 * Before the pager handles each touch event, it tells its parent whether the parent may intercept.
 * Down and move events forbid it and every other action allows it again, so up or cancel leaves
 * the parent free.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在可滑动父布局（列表、下拉刷新）里的 ViewPager：手指按下后禁止父布局拦截，左右滑动不被抢走
 */
public class DecoratorViewPager extends ViewPager {

    public DecoratorViewPager(Context context) {
        super(context);
    }

    public DecoratorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            // Vertical moves count too, so an enclosing list cannot scroll while a finger drags on
            // the pager.
            boolean disallow = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
        return super.dispatchTouchEvent(ev);
    }
}
