/*
 * Orders the refresh layout states. isHeader returns true for the five pull-down states and false
 * for None, Loading and LoadFinish.
 */
package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.constant;

/**
 * 刷新布局的状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    Loading,
    LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == PullDownCanceled || this == ReleaseToRefresh
                || this == Refreshing || this == RefreshFinish;
    }
}
