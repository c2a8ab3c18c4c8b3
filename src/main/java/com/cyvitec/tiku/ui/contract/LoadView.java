package com.cyvitec.tiku.ui.contract;

/**
 * A list screen: its presenter switches it between content, empty and error states and ends the
 * refresh after each page.
 */
public interface LoadView extends LoadingView {
    void showEmptyState();

    void showErrorState();

    void showContentState();

    void showNetworkError();

    void onNoMoreData();

    void onDataLoaded();
}
