/*
 * A plain View that implements the NestedScrollingChild2 methods locally instead of forwarding
 * them to a parent. Starting accepts only the vertical axis, and the parent check always answers
 * true. Both dispatch methods only log and return false, reporting that nothing was consumed.
 * setAplahView stores a title view and a tab view with their layout heights in public fields.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.garrora.qingke.sdklib.som.util.Logger;

public class MapCoordinatorScrollView extends View implements NestedScrollingChild2 {

    public MapCoordinatorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the framework's View-level nested scrolling flag; the typed overrides below do not
        // read it.
        setNestedScrollingEnabled(true);
    }

    private boolean isEnableAlpha = true;
    public View titleView, tabView;
    private int titleViewHeight;
    private int tabViewHeight;
    public int scrollDistanceY;

    public void setAplahView(View titleView, View tabView) {
        this.titleView = titleView;
        this.tabView = tabView;
        // Both views need fixed pixel heights in their layout params, since the heights are read
        // from the params and not measured.
        this.titleViewHeight = titleView.getLayoutParams().height;
        this.tabViewHeight = tabView.getLayoutParams().height;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        Logger.i("MapCoordinatorScrollBehavior", "startNestedScroll");
        // True only for exactly the vertical axis, so a combined vertical and horizontal mask
        // returns false. No parent is notified.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void stopNestedScroll(int type) {
        Logger.i("MapCoordinatorScrollBehavior", "stopNestedScroll");
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        Logger.i("MapCoordinatorScrollBehavior", "hasNestedScrollingParent");
        // Always true, whatever the type.
        return true;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        Logger.i("MapCoordinatorScrollBehavior", "dispatchNestedScroll dyConsumed=" + dyConsumed + ",dyUnconsumed=" + dyUnconsumed + ",scrollDistanceY=" + scrollDistanceY);
        // Returning false tells the caller that no parent took any distance; offsetInWindow is not
        // written.
        return false;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        Logger.i("MapCoordinatorScrollBehavior", "dispatchNestedPreScroll dyConsumed=" + consumed + ",dy=" + dy + ",scrollDistanceY=" + scrollDistanceY);
        // consumed is left unchanged, so the caller keeps the full dy.
        return false;
    }


}
