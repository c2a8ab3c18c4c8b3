package com.cyvitec.tiku.core.base.contract;

/**
 * Adds list states to BaseQkView: empty, network error, loading, and paging progress.
 */
public interface BaseQkRyView extends BaseQkView {

    /** 显示空的数据**/
    void showEmptyView();
    /** 显示网路加载失败**/
    void showNetErrView();
    /**显示 加载 布局**/
    void showLoadingView();
    /**  list 加载 完成 至少一页**/
    void refreshComplete();
    /**list 加载更多数据**/
    void hasMoreData();
    /**list 没有更多数据**/
    void noMoreData();


}
