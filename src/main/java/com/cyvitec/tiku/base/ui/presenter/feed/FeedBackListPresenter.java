/*
 * Loads the feedback question list and maps the result onto one of three view states: the list
 * itself, an empty view, or a network error view. getFeedQuestionList shows the loading view, then
 * subscribes through the view's lifecycle binding. Each callback returns early once the view is
 * gone.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import com.cyvitec.tiku.base.ui.activity.feed.FeedBackListActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedBackListContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.FeedList;

import javax.inject.Inject;

public class FeedBackListPresenter extends BaseQkPresenter<FeedBackListContract.View, FeedBackListActivity>
        implements FeedBackListContract.Presenter {


    @Inject
    CommonServiceApi commonServiceApi;

    @Inject
    public FeedBackListPresenter() {

    }


    @Override
    public void getFeedQuestionList() {
        getView().showLoadingView();
        commonServiceApi.getFeedQuestionList().compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<FeedList>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The response can outlive the view, so nothing is shown once it has
                        // detached.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<Page<FeedList>> entity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A missing page, a missing list and a list of size 0 all count as empty;
                        // for example a page whose list has 0 items goes to showEmptyView.
                        if (entity.res != null && entity.res.list != null && entity.res.list.size() > 0) {
                            getView().feedQueListSuccess(entity.res.list);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

}
