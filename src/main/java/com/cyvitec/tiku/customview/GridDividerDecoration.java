/*
 * Reserves room around each RecyclerView cell and paints a line to its right and below it.
 * getItemOffsets and onDraw use the same size() and space, so each painted line lands in the gap
 * the offsets open.
 */
package com.cyvitec.tiku.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines: the divider drawn along the right and bottom edge of every cell, with the given
 * extra space (px) inside the lines.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int space;

    public GridDividerDecoration(Drawable divider, int space) {
        this.divider = divider;
        this.space = space;
    }

    private int size() {
        // The line is at least one pixel thick, so a drawable reporting a height of 0 or -1 still
        // gets a 1 px line and a 1 px gap.
        return Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top get only the padding, while right and bottom also hold the line; with space
        // 4 and a 2 px line the insets are 4, 4, 6, 6.
        outRect.set(space, space, size() + space, size() + space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = child.getRight() + space;
            int bottom = child.getBottom() + space;
            // The vertical line runs from the top of the padding to past the bottom line, so the
            // two lines meet at the corner without a hole.
            divider.setBounds(right, child.getTop() - space, right + size(), bottom + size());
            divider.draw(c);
            // The horizontal line spans from the left padding to the start of the vertical line;
            // the corner square is left to the vertical line.
            divider.setBounds(child.getLeft() - space, bottom, right, bottom + size());
            divider.draw(c);
        }
    }
}
