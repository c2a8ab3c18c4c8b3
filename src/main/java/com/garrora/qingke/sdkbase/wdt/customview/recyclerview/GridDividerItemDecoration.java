/*
 * Spaces GridLayoutManager cells by splitting each column gap between its two neighbours, so every
 * cell gives up the same width; views without an adapter position and other layout managers get no
 * offsets.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of space pixels between the cells of a GridLayoutManager grid, none on the outer edge.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridDividerItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (position < 0 || !(manager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        // The column comes from the position alone. With spanCount 3 and space 12, columns 0, 1, 2
        // get left/right 0/8, 4/4, 8/0: each cell loses 8 and each gap is 12.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // Only rows after the first get a top gap.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
