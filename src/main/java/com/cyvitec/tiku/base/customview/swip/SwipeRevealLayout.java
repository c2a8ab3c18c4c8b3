/*
 * Lays the action view under the right end of the row and the main view over it, and lets
 * ViewDragHelper drag the main view between 0 and minus the action width. Touches pass to the
 * helper, and on release it settles to whichever end is nearer. Once the helper goes idle, the
 * open state is read from the main view's position, and the listener fires only on a change.
 * onLayout places the main view by that state, so an open row stays open across relayouts.
 */
package com.cyvitec.tiku.base.customview.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示操作按钮的条目布局。第一个子 View 是藏在后面的操作区（靠右），第二个是前面的主内容；
 * 主内容向左拖过操作区宽度的一半松手即打开，否则关上。
 */
public class SwipeRevealLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private View secondaryView;
    private View mainView;
    private boolean isOpen;
    private SwipeListener swipeListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    /**
     * Slides the main view back over the actions, animated or at once.
     */
    public void close(boolean animation) {
        if (mainView == null) {
            return;
        }
        if (animation) {
            // smoothSlideViewTo returns false when the view is already there. Otherwise
            // computeScroll drives the slide, and the idle state at its end calls setOpen(false).
            if (dragHelper.smoothSlideViewTo(mainView, 0, mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Any slide in progress is stopped, the view is put at left 0 at once, and the state
            // is set directly.
            dragHelper.abort();
            mainView.offsetLeftAndRight(-mainView.getLeft());
            setOpen(false);
        }
    }

    public boolean isOpened() {
        return isOpen;
    }

    private void setOpen(boolean open) {
        if (isOpen == open) {
            return;
        }
        isOpen = open;
        if (swipeListener != null) {
            if (open) {
                swipeListener.onOpened(this);
            } else {
                swipeListener.onClosed(this);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With two or more children, the first holds the actions and the second the main content;
        // later ones are measured but never laid out. A single child is main content with nothing
        // to reveal.
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // The main view fills the row; the actions keep their own width.
        if (mainView != null) {
            mainView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (secondaryView != null) {
            // The action view keeps the width it measured for itself but is stretched to the row's
            // height.
            secondaryView.measure(MeasureSpec.makeMeasureSpec(secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (secondaryView != null) {
            secondaryView.layout(width - secondaryView.getMeasuredWidth(), 0, width, secondaryView.getMeasuredHeight());
        }
        if (mainView != null) {
            // In the open state the main view sits left by the action width, so its right edge
            // meets the actions' left edge.
            int left = isOpen ? -getSecondaryWidth() : 0;
            mainView.layout(left, 0, left + mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
        }
    }

    private int getSecondaryWidth() {
        return secondaryView == null ? 0 : secondaryView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here, even when no child
        // took the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the main view is dragged, and only when there is an action view to show.
            return child == mainView && secondaryView != null;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example: with 240-wide actions, a drag to left -300 stops at -240 and one to 50
            // stops at 0.
            return Math.max(-getSecondaryWidth(), Math.min(0, left));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper intercept horizontal drags that start on clickable
            // children.
            return getSecondaryWidth();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (swipeListener != null && getSecondaryWidth() > 0) {
                swipeListener.onSlide(SwipeRevealLayout.this, -left / (float) getSecondaryWidth());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Velocity is ignored. With 240-wide actions, releasing at left -130 gives 130 > 120,
            // so the row opens, while releasing at -120 closes it.
            boolean open = -releasedChild.getLeft() > getSecondaryWidth() / 2;
            dragHelper.settleCapturedViewAt(open ? -getSecondaryWidth() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mainView != null) {
                // Any position left of 0 counts as open.
                setOpen(mainView.getLeft() < 0);
            }
        }
    }

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /**
         * slideOffset runs from 0 (closed) to 1 (open).
         */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /**
     * A listener that overrides only the events it needs.
     */
    public static class SimpleSwipeListener implements SwipeListener {
        @Override
        public void onClosed(SwipeRevealLayout view) {
        }

        @Override
        public void onOpened(SwipeRevealLayout view) {
        }

        @Override
        public void onSlide(SwipeRevealLayout view, float slideOffset) {
        }
    }
}
