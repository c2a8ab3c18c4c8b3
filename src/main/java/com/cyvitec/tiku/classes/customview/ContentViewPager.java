/*
 * Makes a ViewPager as tall as its current page instead of filling the height it is offered.
 */
package com.cyvitec.tiku.classes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ContentViewPager extends ViewPager {
    public ContentViewPager(@NonNull Context context) {
        super(context) ;
    }

    public ContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // sizes the pager to the measured height of the current page
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The adapter's instantiateItem must return the page View itself, since the result is cast
        // to View. The page is measured at the pager's width with an unspecified height, and that
        // natural height is passed to ViewPager as an exact height. A 300-pixel page therefore
        // makes the pager 300 pixels high, and a null item falls back to the normal measure.
        int currentItem = getCurrentItem() ;
        Object item = getAdapter().instantiateItem(this , currentItem) ;
        if (item == null){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            View view = (View) item ;
            int height = 0 ;
            if (view != null){
                int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthMeasureSpec, childHeightSpec);
                height = view.getMeasuredHeight();
            }
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
