/*
 * Empty implementations to override as needed. SmartRefreshLayout calls onHeaderPulling on each
 * drag move and onHeaderReleasing on each rebound frame. The refresh and load-more callbacks are
 * inherited from the combined listener.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.listener;

import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshHeader;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;

/**
 * 多功能监听的空实现，按需覆盖：头部拖动、回弹，以及刷新、加载
 */
public class SimpleMultiPurposeListener implements OnRefreshLoadmoreListener {

    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }
}
