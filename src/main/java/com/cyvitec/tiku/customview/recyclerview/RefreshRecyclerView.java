/*
 * Creates its own RecyclerView as the only child, filling the layout. The pull gesture is enabled
 * only in TOP or BOTH mode. A pull goes to the refresh listener, else to the load-more listener's
 * onRefresh, else the spinner is stopped at once. Scrolling down while the last item is visible
 * calls loadMore, which in BOTTOM or BOTH mode calls onLoadMore once and holds a flag until
 * refreshComplete or loadMoreComplete clears it. The caller must therefore call one of them after
 * each page, or no further page is requested.
 */
package com.cyvitec.tiku.customview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;

/**
 * A RecyclerView inside a pull-to-refresh layout. TOP mode refreshes on a pull, BOTTOM mode asks
 * for the next page once the last item shows; each load ends with refreshComplete().
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * Made here; callers set its layout manager and adapter through getRecyclerView.
     */
    private final RecyclerView recyclerView;
    private RecyclerMode mode = RecyclerMode.NONE;
    // Named in full: inside this class OnRefreshListener is SwipeRefreshLayout's own.
    private com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Set from the onLoadMore call until the caller reports completion.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Registered once; the listener fields are read only when a pull happens, so they can be
        // set later.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else if (loadMoreListener != null) {
                    loadMoreListener.onRefresh();
                } else {
                    // Without a listener nothing would end the pull, so the spinner is stopped
                    // here.
                    setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only downward scrolls count, so a list whose content fits on screen, which never
                // scrolls, does not ask for more.
                if (dy > 0 && isLastItemShown()) {
                    loadMore();
                }
            }
        });
        // Starts with the pull turned off until setMode picks TOP or BOTH.
        setMode(RecyclerMode.NONE);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerMode getMode() {
        return mode;
    }

    public void setMode(RecyclerMode mode) {
        this.mode = mode;
        // Disabling affects only the pull gesture; BOTTOM paging runs from the scroll listener
        // regardless.
        setEnabled(mode == RecyclerMode.TOP || mode == RecyclerMode.BOTH);
    }

    public void setRefreshListener(com.cyvitec.tiku.customview.recyclerview.listener.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    private boolean isLastItemShown() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, can report
        // reaching the end; with any other manager no page is requested.
        if (!(lm instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        // With 20 items, a last visible position of 19 gives 19 >= 19, so the end is reached.
        return ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void loadMore() {
        boolean bottom = mode == RecyclerMode.BOTTOM || mode == RecyclerMode.BOTH;
        // One page at a time: the next request waits until the last one has completed.
        if (bottom && !loadingMore && !isRefreshing() && loadMoreListener != null) {
            // Set before the call, so scroll events during the request do not call again.
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Ends the pull indicator and the page load, whichever is running.
     */
    public void refreshComplete() {
        // Clears both states, so the next time the end is reached another page is requested.
        setRefreshing(false);
        loadingMore = false;
    }

    public void stopRefresh() {
        refreshComplete();
    }

    public void loadMoreComplete() {
        // Leaves a running pull spinner as it is.
        loadingMore = false;
    }
}
