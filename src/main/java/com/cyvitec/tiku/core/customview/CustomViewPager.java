/*
 * Plain ViewPager subclass that adds only a nested listener type. That interface declares nothing
 * new, so any implementation is also a ViewPager.OnPageChangeListener and can be passed to the
 * pager's listener methods.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 项目内统一使用的 ViewPager，页面切换监听用 CustomViewPager.OnPageChangeListener
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页面滑动、选中、滑动状态变化的回调
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
