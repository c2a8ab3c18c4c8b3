/*
 * Every item after the adapter's first gets a negative leading offset, which pulls it back over
 * the previous item by OVERLAP_DP. In a horizontal list the shift is to the left; otherwise it is
 * upward. Nothing is drawn.
 */
package com.cyvitec.tiku.core.customview.divider;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 训练营一起学习的头像列表：除第一个外，每个头像压住前一个的一部分
 */
public class DividerItemCampStudyDecoration extends RecyclerView.ItemDecoration {

    /** 头像重叠宽度（dp） */
    private static final int OVERLAP_DP = 8;

    private final int mOrientation;
    private final int mOverlap;

    public DividerItemCampStudyDecoration(int orientation) {
        mOrientation = orientation;
        // Uses the system display density rather than a context's; density 3 gives 24 px.
        mOverlap = Math.round(OVERLAP_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayout.HORIZONTAL) {
            outRect.set(-mOverlap, 0, 0, 0);
        } else {
            outRect.set(0, -mOverlap, 0, 0);
        }
    }
}
