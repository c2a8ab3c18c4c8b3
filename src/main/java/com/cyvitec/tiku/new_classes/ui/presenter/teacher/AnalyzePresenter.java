/*
 * Loads the teacher's study-situation analysis for the analyze screen. getStudyAnalysis shows a
 * loading dialog and requests the data through the injected service API, composed with the view's
 * lifecycle transformer. It then passes the view a list and hides the dialog. The view always
 * receives a non-null list, falling back to an empty one. The dialog is hidden on both success and
 * error.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.StudySituationAnalysisRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.AnalyzeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.AnalyzeContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class AnalyzePresenter extends BaseQkPresenter<AnalyzeContract.View, AnalyzeActivity> implements AnalyzeContract.Presenter{

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public AnalyzePresenter(){}

    @Override
    public void getStudyAnalysis() {
        getView().showLoadingDialog();
        serviceApi.getStudyAnalysis().compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudySituationAnalysisRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<StudySituationAnalysisRes> result) {
                        // A null payload and an empty list both become a new empty list, so the
                        // view never receives null and an empty state is handled the same way in
                        // either case.
                        if (result.res == null || AppUtil.isEmptyColls(result.res.list)){
                            getView().onStudyAnalysisDataLoad(new ArrayList<>());
                        }else {
                            getView().onStudyAnalysisDataLoad(result.res.list);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

}
