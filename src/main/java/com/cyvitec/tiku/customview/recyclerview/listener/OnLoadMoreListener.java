package com.cyvitec.tiku.customview.recyclerview.listener;

/**
 * Called when a list in BOTTOM or BOTH mode is scrolled to its last item; a list given no separate
 * refresh listener refreshes through this one too.
 */
public interface OnLoadMoreListener extends OnRefreshListener {
    void onLoadMore();
}
