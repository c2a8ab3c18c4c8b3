/*
 * Sets the offsets of each item in a grid so that the gap between columns is split between the
 * cells on either side, each row except the last gets a gap after it, and the outer edges get
 * nothing. Items that fill a whole row get no offsets at all. For a horizontal list, the two
 * spacings trade places, because "across" always runs along the span axis. With a
 * GridLayoutManager, the real span index, span size and row come from the layout params and the
 * span lookup; otherwise each item is taken to fill one span, and the row is position divided by
 * span count.
 */
package com.cyvitec.tiku.core.customview.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 推荐内容网格间距：列间距 horizontalSpace、行间距 verticalSpace，四周不留；
 * 占满整行的项（如头部）不加间距
 */
public class SearchRecommendDivider extends RecyclerView.ItemDecoration {

    private final float mHorizontalSpace;
    private final float mVerticalSpace;
    private final int mSpanCount;
    private final int mOrientation;

    public SearchRecommendDivider(float horizontalSpace, float verticalSpace, int spanCount, int orientation) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed report NO_POSITION (-1), and their offsets are left as they are.
        if (position < 0) {
            return;
        }
        // This fallback assumes that every item takes exactly one span.
        int spanIndex = position % mSpanCount;
        int spanSize = 1;
        int lastPosition = state.getItemCount() - 1;
        // Example: span count 3 and 7 items, so lastPosition is 6 and the last row is 6 / 3 = 2;
        // positions 6 only are in it.
        boolean lastRow = position / mSpanCount == lastPosition / mSpanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            int gridSpanCount = gridLayoutManager.getSpanCount();
            // The span group index counts rows while allowing for items wider than one span, so a
            // full-width header at position 0 moves every later row down by one.
            lastRow = lookup.getSpanGroupIndex(position, gridSpanCount)
                    == lookup.getSpanGroupIndex(lastPosition, gridSpanCount);
        }
        // The test is against the span count passed to the constructor, not the grid's own span
        // count.
        if (spanSize >= mSpanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // 横向间距平分到左右两边，使每列宽度一致
        float across = mOrientation == RecyclerView.VERTICAL ? mHorizontalSpace : mVerticalSpace;
        float along = mOrientation == RecyclerView.VERTICAL ? mVerticalSpace : mHorizontalSpace;
        // Example: across 30 and span count 3 give column 0 start 0 end 20, column 1 start 10 end
        // 10, and column 2 start 20 end 0. Every cell loses 20, neighbouring gaps add up to 30,
        // and the outer edges stay at 0.
        int start = Math.round(spanIndex * across / mSpanCount);
        int end = Math.round(across - (spanIndex + 1) * across / mSpanCount);
        // The last row gets no trailing gap, so the gap only ever sits between rows.
        int after = lastRow ? 0 : Math.round(along);
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(start, 0, end, after);
        } else {
            // In a horizontal list the span axis is vertical, so start and end become top and
            // bottom, and the row gap goes on the right.
            outRect.set(0, start, after, end);
        }
    }
}
