/*
 * The handler receives the RefreshLayout so it can call finishLoadmore on it when its load
 * completes.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api.RefreshLayout;

/**
 * 上拉加载监听
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
