/*
 * Two callbacks polled by RecyclerViewLoadMoreDelegate: it asks canLoadMore on each downward
 * scroll and calls onLoadMore near the end of the list.
 */
package com.cyvitec.tiku.core.customview.recyclerview;

/**
 * 列表滑到底部时加载下一页
 */
public interface OnLoadMoreListener {

    /**
     * 还有下一页且当前没有请求在进行时返回 true
     */
    boolean canLoadMore();

    /**
     * Called again on every further downward scroll near the end for as long as canLoadMore stays
     * true.
     */
    void onLoadMore();
}
