/*
 * Sizes a ViewPager to the height of its current page, or, once setMyParent has been called, to at
 * least the distance from that parent's top to the bottom of the screen.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.util.DisplayUtil;

public class QuestionCustomViewPager extends ViewPager {

    private int screenHeight = 1280;
    private View parentView = null;

    public QuestionCustomViewPager(Context context) {
        super(context);
        initScreenHeight(context);
    }

    public QuestionCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenHeight(context);
    }

    private void initScreenHeight(Context context) {
        screenHeight = DisplayUtil.getScreenHeight(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // The child is looked up by the index of the current item, then measured with an
        // unspecified height so it reports its full content height.
        View child = getChildAt(getCurrentItem());
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (parentView != null) {
                int[] location = new int[2];
                parentView.getLocationInWindow(location);
                // Example: with a screen 1920 px high and the parent's top at y 400, this gives
                // 1520, which wins over a 900 px child; with no child the height stays 0.
                height = screenHeight - location[1];
            }
            height = Math.max(h, height);
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMyParent(View parent) {
        parentView = parent;
    }

}
