/*
 * Fetches a knowledge-point detail by id through the injected study service and hands it to the
 * view for building its video list. Each call shows the loading dialog and binds the request to
 * the view's lifecycle. The observer then hides the dialog on both outcomes. The studyServiceApi
 * field is set by member injection after construction, so it must be filled before
 * requestCourseVideo runs.
 */
package com.cyvitec.tiku.base.ui.presenter.videoDemo;

import com.cyvitec.tiku.base.ui.activity.tools.NetErrorVideoActivity;
import com.cyvitec.tiku.base.ui.contract.ViewDemo.NetErrorVideoContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.study.KPointDetail;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class NetErrorVideoPresenter extends BaseQkPresenter<NetErrorVideoContract.IView, NetErrorVideoActivity>
        implements NetErrorVideoContract.IPresenter {

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public NetErrorVideoPresenter(){

    }

    @Override
    public void requestCourseVideo(String kpointId) {
        // Unlike a flagged request, the dialog is always shown here, and both callbacks below
        // always hide it.
        getView().showLoadingDialog();
        studyServiceApi.getKPointDetail(kpointId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<KPointDetail>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // The error is reported only as a toast built from getMessage(); the view
                        // gets no separate error state.
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<KPointDetail> result) {
                        getView().hideLoadingDialog();
                        // When res is null, only the dialog is hidden and the view receives no
                        // callback, so it keeps whatever it showed before.
                        if (result.res != null){
                            getView().onCreateVideoList(result.res);
                        }

                    }
                });
    }
}
