/*
 * Controls a host can call on the refresh layout. The setters and finish methods return the layout
 * so calls can chain, e.g. setEnableRefresh(true).setEnableLoadmore(false).
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.api;

import android.view.ViewGroup;

/**
 * 刷新布局对外的操作
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    /**
     * 结束刷新，头部收回
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /**
     * 结束加载更多
     */
    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
