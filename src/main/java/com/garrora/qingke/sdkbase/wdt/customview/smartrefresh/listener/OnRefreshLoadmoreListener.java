package com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.listener;

/**
 * 同时监听下拉刷新和上拉加载
 */
public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
