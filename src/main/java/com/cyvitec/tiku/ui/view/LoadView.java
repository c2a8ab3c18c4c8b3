package com.cyvitec.tiku.ui.view;

/**
 * A list fragment: its presenter switches it between loading, content, empty and error states and
 * ends the refresh after each page.
 */
public interface LoadView extends BaseView {
    void showLoading();

    void hideLoading();

    void showLoadingView();

    void showContent();

    void showEmptyView();

    void showNetworkError();

    void showNoMoreData();

    void finishRefresh();
}
