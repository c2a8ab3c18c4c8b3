/*
 * Handles claiming a VIP trial from its dialog activity. vipReceive shows a loading dialog and
 * sends the id to the home service. Each callback hides the dialog before reporting the outcome to
 * the view.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.VIPTrialDialogActivity;
import com.cyvitec.tiku.base.ui.contract.main.VIPTrialContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.HomeVipReceivedRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

/**
 * VIP 试用领取
 */
public class VIPTrialPresenter extends BaseQkPresenter<VIPTrialContract.View, VIPTrialDialogActivity> implements VIPTrialContract.Presenter {

    @Inject
    HomeServiceApi homeServiceApi;


    @Inject
    public VIPTrialPresenter() {

    }

    @Override
    public void vipReceive(String vipId) {
        getView().showLoadingDialog();
        // The view is used both for the loading dialog and for the lifecycle binding the request
        // is composed with.
        homeServiceApi.vipReceive(vipId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeVipReceivedRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // On error the view gets the message as a toast and then vipReceiveFail,
                        // so the failure is shown both ways.
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().vipReceiveFail();
                    }

                    @Override
                    protected void onSuccess(Result<HomeVipReceivedRes> r) {
                        getView().hideLoadingDialog();
                        // A response without a payload counts as a failure; on success only
                        // course_location is passed on.
                        if (r.res != null) {
                            getView().vipReceiveSuc(r.res.course_location);
                        } else {
                            getView().vipReceiveFail();
                        }
                    }
                });
    }
}
