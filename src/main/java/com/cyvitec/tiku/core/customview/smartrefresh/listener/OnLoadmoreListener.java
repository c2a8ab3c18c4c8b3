/*
 * Called on a pull-up release past the threshold; finishLoadmore ends loading.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.listener;

import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;

/**
 * 上拉加载监听
 */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
