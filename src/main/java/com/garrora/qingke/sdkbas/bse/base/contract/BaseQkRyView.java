/*
 * View contract for list screens, adding loading, network-error, empty, no-more-data and
 * refresh-complete states.
 */
package com.garrora.qingke.sdkbas.bse.base.contract;

public interface BaseQkRyView extends BaseQkView {

    void showLoadingView();

    void showNetErrView();
    void showEmptyView();

    void noMoreData();


    void refreshComplete();
}
