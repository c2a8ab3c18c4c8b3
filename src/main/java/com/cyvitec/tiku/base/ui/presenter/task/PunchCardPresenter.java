/*
 * Loads punch-card details and submits a punch-card action for one view, fetching both through the
 * injected home service and reporting back through the view contract. Each request is wrapped with
 * the view's lifecycle transformer before it subscribes. The observer callbacks then move the view
 * between loading, error, empty and data states. The homeService field is filled by member
 * injection after construction, so it must be set before either request method runs.
 */
package com.cyvitec.tiku.base.ui.presenter.task;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;
import com.cyvitec.tiku.base.ui.contract.task.PunchCardContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.task.PunchCardDetailsEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class PunchCardPresenter extends BaseQkPresenter<PunchCardContract.PunchCardView, PunchCardActivity>
        implements PunchCardContract.Presenter {


    @Inject
    HomeServiceApi homeService;

    @Inject
    public PunchCardPresenter() {
    }

    @Override
    public void requestPunchCardData(final boolean showLoading,String id) {
        if (showLoading)
            getView().showLoadingDialog();
        // The stream is passed through the view's getBindToLifecycle transformer before
        // subscribing, so the view supplies the lifecycle binding for this request.
        homeService.getPunchCardDetails(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchCardDetailsEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (showLoading)
                            getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        // The error toast is followed by the network-error view, so a failed load
                        // replaces the content instead of leaving it blank.
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<PunchCardDetailsEntity> result) {
                        if (showLoading) {
                            getView().hideLoadingDialog();
                        }

                        // A null res counts as no data and shows the empty view, so
                        // onRequestPunchCardData is never called with null.
                        if (result.res != null) {
                            getView().onRequestPunchCardData(result.res);
                        } else {
                            getView().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public void requestPunchCard(String id) {
        // No loading dialog is shown here, and errors only produce a toast.
        homeService.postPunchCard(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result>() {
                    @Override
                    protected void onSuccess(Result result) {
                        // Only state 1 counts as success; a null result or any other state ends
                        // with no view callback at all.
                        if (result!=null && result.state ==1){
                            getView().onRequestPunchCard();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }
                });
    }
}
