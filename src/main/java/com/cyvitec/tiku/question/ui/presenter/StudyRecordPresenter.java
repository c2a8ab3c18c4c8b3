/*
 * Loads a sku's study records from the server and passes the list to the study-record view. A
 * loading dialog covers the request and is hidden on both success and error. The request is bound
 * to the view's lifecycle. serviceApi must be injected before requestStudyRecordInfo is called.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.activityaward.StudyRecordInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.contract.StudyRecordContract;

import java.util.List;

import javax.inject.Inject;

/**
 * @类说明: 学习记录P
 */

public class StudyRecordPresenter extends BaseQkPresenter<StudyRecordContract.View, StudyRecordActivity>
        implements StudyRecordContract.Presenter {

    /**
     * Set by StudyRecordPresenter_MembersInjector after construction, not by the constructor.
     */
    @Inject
    SpecialSubApi serviceApi;

    @Inject
    public StudyRecordPresenter() {
    }

    @Override
    public void requestStudyRecordInfo(String skuId) {
        // The dialog is shown unconditionally, which is why both observer callbacks below hide it.
        getView().showLoadingDialog();
        serviceApi.getStudyRecord(skuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<List<StudyRecordInfo>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // Errors only close the dialog; the view gets no error callback and no
                        // message.
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<List<StudyRecordInfo>> result) {
                        getView().hideLoadingDialog();
                        // result itself is not null-checked, only its res. A null res leaves the
                        // view with nothing, while an empty list is still passed on.
                        if(null != result.res){
                            getView().onStudyRecordInfoResult(result.res);
                        }
                    }
                });
    }

}
