/*
 * The handler receives the RefreshLayout so it can call finishRefresh on it when its refresh
 * completes.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
