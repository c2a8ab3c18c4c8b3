package com.cyvitec.tiku.ui.contract;

/**
 * A screen that shows a loading dialog while its presenter waits on the server.
 */
public interface LoadingView extends BaseView {
    void showLoading();

    void hideLoading();
}
