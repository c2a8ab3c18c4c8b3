/*
 * Requests HomeVideoComp info for a course plan id and unit id and passes the response body to the
 * view. A loading dialog is shown for the length of the request, and on failure the error message
 * is shown as a toast.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.HomeVideoCompActivity;
import com.cyvitec.tiku.base.ui.contract.main.HomeVideoCompContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.HomeVideoCompRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class HomeVideoCompPresenter extends BaseQkPresenter<HomeVideoCompContract.View, HomeVideoCompActivity>
implements HomeVideoCompContract.Presenter {

    @Inject
    HomeServiceApi homeServiceApi;

    @Inject
    public HomeVideoCompPresenter() {
    }


    @Override
    public void getHomeVideoCompInfo(String course_plan_id, String unit_id) {
        getView().showLoadingDialog();
        // The request passes through the view's lifecycle transformer before it is subscribed.
        homeServiceApi.getHomeVideoCompInfo(course_plan_id,unit_id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeVideoCompRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<HomeVideoCompRes> homeVideoCompScoreResult) {
                        getView().hideLoadingDialog();
                        // When the result or its res is null the dialog is still hidden but
                        // onHomeVideoCompInfo is not called, so the view gets no data and no
                        // error.
                        if(null != homeVideoCompScoreResult && null != homeVideoCompScoreResult.res){
                            getView().onHomeVideoCompInfo(homeVideoCompScoreResult.res);
                        }
                    }

                    // Only forwards to BaseRxObserver, so completion handling is whatever the base
                    // observer does.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
