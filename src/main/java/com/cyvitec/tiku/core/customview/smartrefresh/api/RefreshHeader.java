/*
 * Callbacks a pull-down header gets from SmartRefreshLayout: onInitialized on the first measure
 * and after height changes, onPullingDown on drag moves, onRefreshReleased then onStartAnimator
 * when a release starts a refresh, onReleasing on rebound frames, onFinish from finishRefresh, and
 * onStateChanged on each state change.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.api;

import android.view.View;

import com.cyvitec.tiku.core.customview.smartrefresh.constant.RefreshState;
import com.cyvitec.tiku.core.customview.smartrefresh.constant.SpinnerStyle;

/**
 * 下拉刷新的头部。刷新布局在拖动、释放、刷新、结束时依次回调这些方法
 */
public interface RefreshHeader {

    /**
     * Must return the same view every time, because the layout finds the header among its children
     * by identity.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * 布局测量出头部高度后调用
     */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /**
     * 开始刷新动画
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight);

    /**
     * 刷新结束，返回收回前需要停留的毫秒数
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 手指下拉中；percent 为下拉距离与头部高度之比
     */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 手指松开后回弹中
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 松开时已超过头部高度，开始刷新
     */
    void onRefreshReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
