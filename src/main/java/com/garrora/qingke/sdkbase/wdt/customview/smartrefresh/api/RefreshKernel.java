/*
 * Gives a header its owning RefreshLayout, for example to call finishRefresh or to read
 * isRefreshing.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api;

/**
 * 交给头部的刷新布局内核，头部可通过它拿到所在的布局
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
