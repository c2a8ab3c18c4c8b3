/*
 * Draws grid lines with one drawable. getItemOffsets reserves a line's width to the right of each
 * cell and its height below, and onDraw paints into those gaps using the same last-row and
 * last-column tests. With drawEdge equal to 1 the outer border is reserved and painted too; any
 * other value means inner lines only. A null drawable turns both into no-ops, and layout managers
 * other than a grid count as one column.
 */
package com.cyvitec.tiku.core.customview.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：格子之间画横线和竖线；drawEdge 为 1 时外圈也画
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mDrawEdge;

    public DividerGridItemDecoration(Drawable divider, int drawEdge) {
        mDivider = divider;
        mDrawEdge = drawEdge == 1;
    }

    private int lineWidth() {
        // The floor of 1 keeps a drawable with no intrinsic size visible as a 1 px line.
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    private int lineHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int w = lineWidth();
        int h = lineHeight();
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = position % spanCount == spanCount - 1;
            // The last row starts at the highest multiple of spanCount not above the last index.
            // For 7 items in 3 columns, (6 / 3) * 3 = 6, so only position 6 is in it.
            boolean lastRow = position >= (itemCount - 1) / spanCount * spanCount;
            // 每个格子画自己的底边和右边（最后一行/列仅外圈时画），外圈时再补上顶边和左边
            if (mDrawEdge || !lastRow) {
                // The bottom line extends w past the right edge to fill the corner where it meets
                // the right line.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + w, child.getBottom() + h);
                mDivider.draw(c);
            }
            if (mDrawEdge || !lastColumn) {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom() + h);
                mDivider.draw(c);
            }
            if (mDrawEdge) {
                mDivider.setBounds(child.getLeft() - w, child.getTop() - h, child.getRight() + w, child.getTop());
                mDivider.draw(c);
                mDivider.setBounds(child.getLeft() - w, child.getTop() - h, child.getLeft(), child.getBottom() + h);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        int w = lineWidth();
        int h = lineHeight();
        boolean lastColumn = column == spanCount - 1;
        boolean lastRow = position >= (state.getItemCount() - 1) / spanCount * spanCount;
        // For 3 columns without edge: position 4, the middle of row 2, gets w on the right and h
        // below. Position 5 gets only h below, and position 6, alone in the last row, gets only w
        // on the right.
        int left = mDrawEdge && column == 0 ? w : 0;
        int top = mDrawEdge && firstRow ? h : 0;
        int right = mDrawEdge || !lastColumn ? w : 0;
        int bottom = mDrawEdge || !lastRow ? h : 0;
        outRect.set(left, top, right, bottom);
    }
}
