/*
 * Separates the items of a linear RecyclerView with a drawable: getItemOffsets reserves the
 * drawable's intrinsic height (vertical) or width (otherwise) after each item, and onDraw paints
 * it into that gap from each child's decorated bounds. Both go through isLast, so the item at the
 * final adapter position gets neither space nor line. Any orientation other than
 * LinearLayoutManager.VERTICAL is handled as horizontal.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the items of a linear list. Vertical lists get it below each
 * item and horizontal lists to the right of each item, except after the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    /**
     * Scratch rectangle reused for each child in onDraw; its contents only hold during one loop
     * pass.
     */
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(int orientation, Drawable divider) {
        this.mOrientation = orientation;
        this.mDivider = divider;
    }

    /**
     * Uses the theme's android:listDivider.
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Reads the single attribute from the theme; if the theme gives no drawable, mDivider is
        // null and both offsets and drawing are skipped.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.mDivider = a.getDrawable(0);
        a.recycle();
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Decorated bounds include the offsets reserved in getItemOffsets, so their bottom or
            // right edge is the far side of the gap, where the line ends.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the line with a moving item, e.g. bottom 200 and
                // translationY 10.4 give 210.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, no view counts as last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
