/*
 * Loads the current user's feed list and forwards it to the feed screen. getMyFeed is the only
 * entry point: it shows a loading dialog, requests one page through the injected CommonServiceApi,
 * and delivers the result on the main thread. Each outcome hides the dialog, then either hands the
 * list to the view or shows the empty view.
 */
package com.cyvitec.tiku.base.ui.presenter.feed;

import com.cyvitec.tiku.base.ui.activity.feed.FeedListActivity;
import com.cyvitec.tiku.base.ui.contract.feed.FeedListContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.MyFeed;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class FeedListPresenter extends BaseQkPresenter<FeedListContract.View, FeedListActivity> implements FeedListContract.Presenter {

    /**
     * Set by FeedListPresenter_MembersInjector after construction, so it is still null until
     * injection finishes and getMyFeed must not run before that.
     */
    @Inject
    CommonServiceApi commonServiceApi;

    @Inject
    public FeedListPresenter() {

    }

    @Override
    public void getMyFeed(String skip, String limit) {
        // Both callbacks below hide this dialog, so every request that completes, failed or not,
        // dismisses it.
        getView().showLoadingDialog();
        // skip and limit go to the service unchanged as strings; observeOn moves the callbacks to
        // the Android main thread, and the lifecycle binding ties the subscription to the view's
        // lifecycle.
        commonServiceApi.getMyFeed(skip, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Page<MyFeed>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().showEmptyView();
                    }

                    @Override
                    protected void onSuccess(Result<Page<MyFeed>> pageResult) {
                        getView().hideLoadingDialog();
                        // A missing page or an empty list is treated like a failure for display,
                        // so the view gets the empty view rather than onGetMyFeed with nothing in
                        // it.
                        if (pageResult.res != null && !AppUtil.isEmptyColls(pageResult.res.list)) {
                            getView().onGetMyFeed(pageResult.res.list);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }
}
