/*
 * CoordinatorLayout behavior that slides the attached child down out of view when content is
 * dragged upward and slides it back when dragged downward. onNestedPreScroll reads only the sign
 * of dy and calls startBottomAnim. That method keeps two flags: one holds the shown state, and the
 * other blocks a new animation while one runs. No scroll distance is consumed, so the scrolling
 * view still gets the full delta.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class MapBottomScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public MapBottomScrollBehavior() {
    }

    public MapBottomScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // 这边不做细分处理，只要是垂直方向的滑动都接收
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Repeated events in the same direction return early on bottomIsShow, so only a change of
        // direction starts an animation.
        if (dy < 0) {
            // 手指向下方向滑动
            if (bottomIsShow) return;
            startBottomAnim(true, child);
        }
        if (dy > 0) {
            // 手指向上方向滑动
            if (!bottomIsShow) return;
            startBottomAnim(false, child);
        }
    }

    // 底部View是否展示标志位
    private boolean bottomIsShow = true;
    // 底部View显示动画是否在执行标志位
    private boolean bottomAnimIsRunning;

    private void startBottomAnim(boolean show, View child) {
        // A direction change during a running animation is dropped, not queued; the next event in
        // that direction after the animation ends triggers it.
        if (bottomAnimIsRunning) return;
        if (null == child) return;
        bottomAnimIsRunning = true;
        // Set at the start rather than the end, so onNestedPreScroll sees the target state at
        // once.
        bottomIsShow = show;
        // The hidden offset is height plus bottom. For example, height 120 at bottom 1920 moves
        // the child 2040 px down.
        child.animate()
                .translationY(show ? 0 : child.getHeight() + child.getBottom())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomAnimIsRunning = false;
                    }
                });
    }


    /**
     * 子类滑动的回调
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only defers to the base class; hiding and showing are decided in onNestedPreScroll.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

    }
}
