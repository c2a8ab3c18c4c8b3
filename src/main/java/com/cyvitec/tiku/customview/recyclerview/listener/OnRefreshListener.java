package com.cyvitec.tiku.customview.recyclerview.listener;

/**
 * Called when a list in TOP or BOTH mode is pulled down.
 */
public interface OnRefreshListener {
    void onRefresh();
}
