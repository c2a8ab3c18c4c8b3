/*
 * Fetches one page of the coin record list and tells the view how to show it. getCoinList asks for
 * 20 records after skipping skipSize, sending both numbers as strings, and every reply ends the
 * refresh first. On the first page an empty list shows the empty view, and on a later page it
 * signals that there is no more data. Otherwise the list goes to coinList together with its
 * offset.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinListActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinListContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.PowerList;

import javax.inject.Inject;

public class StudyCoinListPresenter extends BaseQkPresenter<StudyCoinListContract.View,StudyCoinListActivity> implements StudyCoinListContract.Presenter{

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public StudyCoinListPresenter() {
    }

    @Override
    public void getCoinList(boolean isShowLoadingView, int skipSize) {
        // The same flag later decides whether an error swaps in the network error view, so the
        // loading view and the error view come as a pair.
        if (isShowLoadingView) {
            getView().showLoadingView();
        }
        // The page size is fixed at 20 and the presenter keeps no offset, so the caller supplies
        // the next skipSize itself. For example, skipSize 40 sends ("20", "40").
        userServiceApi.getPowerList(String.valueOf(20), String.valueOf(skipSize))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PatternList<PowerList>>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        getView().refreshComplete();
                        // Without the flag, an error only ends the refresh and shows nothing else.
                        if (isShowLoadingView)
                            getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<PatternList<PowerList>> result) {
                        getView().refreshComplete();
                        // A null result or null res ends the call after refreshComplete, with no
                        // other change to the view.
                        if (result != null && result.res != null) {
                            // Only offset 0 counts as the first page. An empty reply there means
                            // the user has no records at all, while at any other offset it means
                            // paging has reached the end.
                            if(skipSize == 0){
                                if (result.res == null || result.res.list == null || result.res.list.size() == 0) {
                                    getView().showEmptyView();
                                    return;
                                }
                            } else {
                                if (result.res.list == null || result.res.list.size() == 0) {
                                    getView().noMoreData();
                                    return;
                                }
                            }
                            // The view gets back the same offset it asked with, along with a list
                            // known to be non-empty.
                            getView().coinList(skipSize,result.res.list);
                        }

                    }
                });
    }
}
