/*
 * Added as a scroll listener, it checks on each downward scroll whether the last visible item is
 * within PRELOAD_COUNT of the end. If the listener allows loading, it asks the listener to load.
 * It tracks no requests itself, so the listener's canLoadMore is what keeps one page from being
 * requested many times.
 */
package com.cyvitec.tiku.core.customview.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 向下滑动到最后几条时通知 {@link OnLoadMoreListener} 加载更多
 */
public class RecyclerViewLoadMoreDelegate extends RecyclerView.OnScrollListener {

    /** 距离底部还剩几条时开始加载 */
    private static final int PRELOAD_COUNT = 2;

    private final OnLoadMoreListener mListener;

    public RecyclerViewLoadMoreDelegate(OnLoadMoreListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and the zero-distance call after a layout are ignored, as is everything
        // once canLoadMore returns false.
        if (dy <= 0 || mListener == null || !mListener.canLoadMore()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = findLastVisiblePosition(layoutManager);
        // With 20 items, loading starts once item 17 or a later one is visible.
        if (itemCount > 0 && lastVisible >= itemCount - 1 - PRELOAD_COUNT) {
            mListener.onLoadMore();
        }
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager 也是 LinearLayoutManager
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the manager allocate the array. The largest entry across the spans
            // is the lowest visible item.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        // Other layout managers report no position.
        return RecyclerView.NO_POSITION;
    }
}
