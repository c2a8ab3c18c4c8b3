/*
 * Adds mSpace pixels below each item except the adapter's last. With 5 items, positions 0 to 3 get
 * the gap and position 4 gets none; without an adapter every item gets it. Nothing is drawn, so
 * the list background shows through.
 */
package com.cyvitec.tiku.core.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表项之间留 space 像素的间距，最后一项下面不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : mSpace);
    }
}
