/*
 * Turns single taps on a RecyclerView into an abstract onItemClick callback, but only for taps in
 * a small zone at the top, centred horizontally. Touch events reach a GestureDetectorCompat
 * through both the intercept and the touch hooks. Its inner GestureListener decides whether a
 * tap-up falls inside the zone.
 */
package com.cyvitec.tiku.classes.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

/**
 * itemClick 监听器
 */
public abstract class ItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mGestureDetectorCompat;

    /**
     * The constructor does not attach the listener; the caller must add it with
     * addOnItemTouchListener.
     */
    public ItemClickListener(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
        mGestureDetectorCompat = new GestureDetectorCompat(mRecyclerView.getContext(), new GestureListener());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetectorCompat.onTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The result is true when the listener handles the event, as with a tap inside the zone,
        // so other touches still reach the child views.
        return mGestureDetectorCompat.onTouchEvent(e);
    }

    /**
     * Left empty, so a child's request to stop interception does not change this listener.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // The same 20dp value is both the horizontal half-width and the height of the zone: if
            // it gives 60 and the screen width is 1080, x must lie between 480 and 600 and y below
            // 60.
            int e2y = DensityUtil.dp2px(20);
            int halfScreenW = DensityUtil.getScreenW(mRecyclerView.getContext()) / 2;

            // 仅响应屏幕顶部、水平居中 ±20dp 范围内的点击
            if (e.getX() < halfScreenW + e2y && e.getX() > halfScreenW - e2y
                    && e.getY() < e2y) {
                onItemClick();
                return true;
            }
            return false;
        }
    }

    /**
     * Called once for each qualifying tap, with no position or view passed.
     */
    public abstract void onItemClick();
}
