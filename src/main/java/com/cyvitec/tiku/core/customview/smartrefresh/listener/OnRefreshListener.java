/*
 * Called when a release starts a refresh; finishRefresh retracts the header.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.listener;

import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
