/*
 * Loads a finder column's details for an activity view and reloads them whenever a visitor-login
 * event arrives. attachView subscribes to that event on the RxBus for as long as the view's
 * lifecycle lasts. getVideoColumnInfo remembers the last seriesid it was given, which is the id
 * the event handler reuses. A successful response with a body is passed to onVideoColumnInfo.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.contract.finder.FinderDetailContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoColumnRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import javax.inject.Inject;

public class FinderDetailPresenter extends BaseQkPresenter<FinderDetailContract.View, Activity> implements FinderDetailContract.Presenter {

    @Inject
    FinderServiceApi finderServiceApi;
    /**
     * The column id from the latest getVideoColumnInfo call; the login-event handler reloads with
     * it.
     */
    private String seriesid;

    @Inject
    public FinderDetailPresenter() {

    }

    @Override
    public void attachView(FinderDetailContract.View view, Activity activity) {
        super.attachView(view, activity);
        // The subscription is made after super.attachView so that getView here returns the view
        // just attached, and the lifecycle binding ends it together with the view.
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evVisitorLoginResult -> {
                    // Events that arrive after the view is gone are ignored, so no request is
                    // started for a missing view.
                    if (getView() == null) {
                        return;
                    }
                    // If no getVideoColumnInfo call has happened yet, seriesid is still null and
                    // is passed to the request as null.
                    getVideoColumnInfo(seriesid);
                });
    }

    @Override
    public void getVideoColumnInfo(String seriesid) {
        // The id is saved before the request is sent, so a login event that comes during the
        // request reloads the same column.
        this.seriesid = seriesid;
        finderServiceApi.getFinderColumnInfo(seriesid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<FinderVideoColumnRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<FinderVideoColumnRes> result) {
                        getView().hideLoadingDialog();
                        // When the result or its body is missing, only the dialog is hidden and
                        // the view is not told anything.
                        if (result == null || result.res == null) {
                            return;
                        }
                        getView().onVideoColumnInfo(result.res);
                    }
                });
    }
}
