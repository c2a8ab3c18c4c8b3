/*
 * ViewPager whose height matches one registered page view, and whose touch scrolling can be turned
 * off. Callers register page views by position with setObjectForPosition, then call resetHeight
 * with the selected position. onMeasure measures that view with unbounded height and sizes the
 * pager to exactly that height. clearViews empties and drops the registry, after which
 * registration and resizing have no effect.
 */
package com.garrora.qingke.sdkbase.wdt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ConScrollViewPager extends ViewPager {
    /**
     * Weak references let page views be collected once nothing else holds them; a collected entry
     * is then skipped.
     */
    private HashMap<Integer, WeakReference<View>> mChildrenViews = new LinkedHashMap<>();
    private int height = 0;
    private int current;

    private boolean scrollble=true;

    public ConScrollViewPager(Context context) {
        super(context);
    }

    public ConScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (null!=mChildrenViews&&mChildrenViews.get(current)!=null&&mChildrenViews.get(current).get()!=null){
            View view = mChildrenViews.get(current).get();
            view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        // With no live view for current, the last measured height is reused, which is 0 before any
        // page has been measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void resetHeight(int current) {
        this.current = current;
        if (null!=mChildrenViews&&mChildrenViews.get(current)!=null&&mChildrenViews.get(current).get()!=null){
            // The parent must supply LinearLayout.LayoutParams or this cast throws. The height
            // written is the one from the last measure, and the new page's height applies after
            // the layout pass that setLayoutParams triggers.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void setObjectForPosition(View view, int position) {
        if (mChildrenViews!=null){
            mChildrenViews.put(position, new WeakReference<>(view));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble){
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public void clearViews(){
        if (mChildrenViews!=null){
            mChildrenViews.clear();
            mChildrenViews=null;
        }
    }
}
