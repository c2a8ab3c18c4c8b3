/*
 * Splits each gap between neighboring cells so every column loses the same width. With
 * includeEdge, 3 columns and 30 px spacing give left/right offsets of 30/10, 20/20 and 10/30;
 * without it they are 0/20, 10/10 and 20/0. Either way, two neighbors add up to 30.
 */
package com.cyvitec.tiku.core.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：行间距 rowSpacing、列间距 columnSpacing，includeEdge 为 true 时四周也留同样的间距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;
    private final boolean mIncludeEdge;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position keep the offsets they were given.
        if (position < 0) {
            return;
        }
        // The column comes from the position alone, so every item must take exactly one span and
        // mSpanCount must match the layout manager.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            outRect.left = mColumnSpacing - column * mColumnSpacing / mSpanCount;
            outRect.right = (column + 1) * mColumnSpacing / mSpanCount;
            // With edge spacing, every row gets spacing below and the first row also gets it
            // above. Without it, only rows after the first get spacing above.
            if (position < mSpanCount) {
                outRect.top = mRowSpacing;
            }
            outRect.bottom = mRowSpacing;
        } else {
            outRect.left = column * mColumnSpacing / mSpanCount;
            outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mRowSpacing;
            }
        }
    }
}
