/*
 * Both touch hooks return false, so the pager never intercepts or consumes a touch and a swipe
 * cannot change the page. Touches reach the page's views, and pages change only through
 * setCurrentItem.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手指左右滑动翻页的 ViewPager，只能通过 setCurrentItem 切换（首页底部 Tab）
 */
public class ViewPagerNoScroll extends CustomViewPager {

    public ViewPagerNoScroll(Context context) {
        super(context);
    }

    public ViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件全部交给当前页面
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 不翻页，也不消费事件
        return false;
    }
}
