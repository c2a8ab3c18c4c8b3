/*
 * Reserves vertical gaps around RecyclerView items by filling in the top and bottom edges of each
 * item's offset rect. Gaps sit above each item, unlike the horizontal version, which puts them
 * after. The builder methods switch on space above the first item or below the last one, and may
 * set a custom height for it.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed vertical space between items, optionally also above the first and below the last item.
 */

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacePx;
    private boolean spaceFirst;
    private boolean spaceLast;
    private int topOffset;
    private int bottomOffset;

    public VerticalSpaceItemDecoration(int spacePx) {
        this.spacePx = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Every item except the first gets spacePx above it; with spacePx 10, items 1, 2 and on
        // get top 10 and item 0 gets none.
        if (pos != 0) outRect.top = spacePx;
        if (spaceFirst && pos == 0) {
            // An offset of 0 means unset and falls back to spacePx.
            outRect.top = topOffset == 0 ? spacePx : topOffset;
        }
        // Only the last item gets bottom space, and only when spaceLast is set.
        if (spaceLast && pos == parent.getLayoutManager().getItemCount() - 1) {
            outRect.bottom = bottomOffset == 0 ? spacePx : bottomOffset;
        }
    }

    /**
     * Add space above the first item.
     */
    public VerticalSpaceItemDecoration containFirst() {
        spaceFirst = true;
        return this;
    }

    /**
     * Add space below the last item.
     */
    public VerticalSpaceItemDecoration containLast() {
        spaceLast = true;
        return this;
    }

    /**
     * Setting a top offset also switches on spaceFirst, so no separate containFirst() call is
     * needed.
     */
    public VerticalSpaceItemDecoration setTopOffset(int offset){
        topOffset = offset;
        spaceFirst = true;
        return this;
    }

    public VerticalSpaceItemDecoration setBottomOffset(int offset){
        bottomOffset = offset;
        spaceLast = true;
        return this;
    }
}
