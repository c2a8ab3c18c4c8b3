/*
 * Draws grid lines for a RecyclerView: getItemOffsets reserves a strip mDividerSize pixels wide on
 * the right and bottom of each item, and onDraw paints the drawable into those strips. Both
 * methods use the same size, so the lines fill exactly the reserved space.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines: draws the divider drawable, dividerSize pixels thick, along the right and bottom edge
 * of every cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mDividerSize;

    public DividerGridItemDecoration(Drawable divider, int dividerSize) {
        this.mDivider = divider;
        this.mDividerSize = dividerSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, so the last column and the last row also get outer
        // strips.
        outRect.set(0, 0, mDividerSize, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extending by mDividerSize lets the bottom line also cover the corner under the right
            // line; a child from 0 to 100 with size 2 gets a bottom line from 0 to 102.
            int right = child.getRight() + params.rightMargin + mDividerSize;
            int top = child.getBottom() + params.bottomMargin;
            // 底边
            mDivider.setBounds(left, top, right, top + mDividerSize);
            mDivider.draw(c);
            // 右边
            int vLeft = child.getRight() + params.rightMargin;
            mDivider.setBounds(vLeft, child.getTop() - params.topMargin, vLeft + mDividerSize, top);
            mDivider.draw(c);
        }
    }
}
