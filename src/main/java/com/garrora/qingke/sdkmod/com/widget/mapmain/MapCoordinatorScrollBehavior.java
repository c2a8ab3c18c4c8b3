/*
 * CoordinatorLayout behavior that fades a tab view according to how far nested content has
 * scrolled. setAplahView must be called before any scroll. It stores the view and its layout
 * height, and onNestedScroll uses that height to turn the accumulated consumed distance into an
 * alpha and a visibility.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.garrora.qingke.sdklib.som.util.Logger;

public class MapCoordinatorScrollBehavior extends CoordinatorLayout.Behavior<View> {
    private boolean isEnableAlpha = true;
    public View tabView;
    private int tabViewHeight;
    /**
     * Sum of every dyConsumed seen; nothing resets it.
     */
    public int scrollDistanceY;

    public MapCoordinatorScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAplahView(View tabView) {
        this.tabView = tabView;
        // The tab needs a fixed pixel height in its layout params, since this reads the param
        // rather than a measured size.
        this.tabViewHeight = tabView.getLayoutParams().height;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts when axes equals exactly the vertical axis, otherwise it defers to the base
        // class.
        return (axes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        scrollDistanceY += dyConsumed;
        // Reduces to scrollDistanceY / tabViewHeight. For example, height 100 with distance 30
        // gives 0.3, and distance 150 gives 1.5.
        float alpha = 1.0f - (tabViewHeight - scrollDistanceY) / (tabViewHeight * 1.0f);
        Logger.i("MapCoordinatorScrollBehavior", "onNestedScroll alpha" + alpha + ",scrollDistanceY=" + scrollDistanceY + ",dyConsumed=" + dyConsumed);
        // On downward scroll with a negative distance, the tab is forced fully opaque.
        if (dyConsumed < 0 && alpha < 0) {
            alpha = 1.0f;
        }

        // Alpha from 0 to 0.2 makes the tab INVISIBLE, which keeps its layout space. Any other
        // value, including a negative alpha on upward scroll, makes it VISIBLE again. GONE is
        // never changed.
        if (alpha >= 0.0f && alpha <= 0.2) {
            if (tabView.getVisibility() == View.VISIBLE) {
                tabView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tabView.getVisibility() == View.INVISIBLE) {
                tabView.setVisibility(View.VISIBLE);
            }
        }
        tabView.setAlpha(alpha);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }
}
