/*
 * Reserves horizontal gaps around RecyclerView items by filling in the right and left edges of
 * each item's offset rect. The builder methods switch on edge spacing before the first or after
 * the last item, and may set a custom width for it. getItemOffsets reads those fields each time it
 * runs, so settings apply on the next layout pass.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed horizontal space between items, optionally also before the first and after the last item.
 */

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacePx;
    private boolean spaceFirst;
    private boolean spaceLast;
    private int startOffset;
    private int endOffset;

    public HorizontalSpaceItemDecoration(int spacePx) {
        this.spacePx = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Every item except the last gets spacePx on its right, so gaps fall between items; with 3
        // items and spacePx 8, items 0 and 1 get right 8.
        if (pos != parent.getLayoutManager().getItemCount() - 1) outRect.right = spacePx;
        if (spaceFirst && pos == 0) {
            // An offset of 0 means unset and falls back to spacePx, so setStartOffset(0) acts like
            // containFirst().
            outRect.left = startOffset == 0 ? spacePx : startOffset;
        }
        if (spaceLast && pos == parent.getLayoutManager().getItemCount() - 1) {
            // Sets the last item's right edge, which the between-items rule above skips.
            outRect.right = endOffset == 0 ? spacePx : endOffset;
        }
    }

    /**
     * Add space before the first item.
     */
    public HorizontalSpaceItemDecoration containFirst() {
        spaceFirst = true;
        return this;
    }

    /**
     * Add space after the last item.
     */
    public HorizontalSpaceItemDecoration containLast() {
        spaceLast = true;
        return this;
    }

    /**
     * 在使用parent的paddingStart作为startOffset时，要注意设置clipToPadding为false
     */
    public HorizontalSpaceItemDecoration setStartOffset(int offset){
        startOffset = offset;
        spaceFirst = true;
        return this;
    }

    /**
     * Setting an end offset also switches on spaceLast, so no separate containLast() call is
     * needed.
     */
    public HorizontalSpaceItemDecoration setEndOffset(int offset){
        endOffset = offset;
        spaceLast = true;
        return this;
    }
}
