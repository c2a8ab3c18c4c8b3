/*
 * Gives every item except position 0 a negative left offset of mOverlap pixels, so it slides left
 * over its predecessor. An overlapPx of 10 pulls each later item 10 px back; nothing is drawn.
 */
package com.cyvitec.tiku.core.customview.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表重叠排列：除第一项外，每项向左压住前一项 overlap 像素
 */
public class HorizontalOverlapItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOverlap;

    public HorizontalOverlapItemDecoration(int overlapPx) {
        mOverlap = overlapPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? 0 : -mOverlap, 0, 0, 0);
    }
}
