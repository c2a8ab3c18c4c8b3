/*
 * Extends the AppBarLayout behavior so that fling-driven nested scrolling stops once the bar is
 * fully expanded or fully collapsed. Both nested-scroll callbacks first let the base behavior move
 * the bar. They then pass their vertical delta to one shared check, which reads the offset the
 * base behavior just set.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Passes the unconsumed delta, meaning the part that neither the bar nor the target used.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Pre-scroll passes the raw dy, so the check can run before the target scrolls.
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    /**
     * 先手动遏制惯性事件;
     * 根据标志获得滑动距离，是否是向下滑动，进{TOP，往下滑动};
     * 向上滑动也是{BOTTOM};
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        // Only non-touch events are stopped; touch drags are never stopped here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {//遏制惯性时间标志
            int currOffset = getTopAndBottomOffset();
            //当子CoordinatorLayout已经滚动到了顶部并且系统识别处于非触摸状态，即滚动后，
            //再次调用ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)会自动停掉惯性滚动
            if (dy < 0 && currOffset == 0) {// 已经到顶部了
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
            // The offset runs from 0 when expanded to -getTotalScrollRange() when collapsed. For
            // example, with a range of 300, a fling still moving up is stopped at offset -300.
            if (dy > 0 && currOffset == -child.getTotalScrollRange()) {//已经改到底部
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
