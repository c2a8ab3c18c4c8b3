/*
 * Feeds each touch the list sees to a GestureDetector built on the first event, and never
 * intercepts, so rows and their children still get their own touches. A tap calls onItemClick and
 * a long press onItemLongClick for the row under the finger; a row without an adapter position is
 * skipped. onItemChildClick and onItemChildLongClick are not called here, though subclasses must
 * still supply them.
 */
package com.cyvitec.neteaseim.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Added to a RecyclerView as its item touch listener: a tap on a row calls onItemClick, a long
 * press onItemLongClick, with the list's adapter and the row's position.
 */
public abstract class SimpleClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        // Built lazily because its context comes from the RecyclerView, which is known only once
        // an event arrives.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && rv.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                        onItemClick((T) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                    }
                    // The tap is left unconsumed by the detector.
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && rv.getChildAdapterPosition(child) != RecyclerView.NO_POSITION) {
                        onItemLongClick((T) rv.getAdapter(), child, rv.getChildAdapterPosition(child));
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        // Returning false keeps the list scrolling and the rows handling their own clicks.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
