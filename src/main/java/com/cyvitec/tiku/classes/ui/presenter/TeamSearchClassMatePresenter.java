/*
 * Drives the classmate-search screen. It queries StudyServiceApi for members of a class that match
 * a key and sends invitations, then reports results to the attached view. Requests are bound to
 * the view's lifecycle, so the view must be attached first. Each callback hides the loading dialog
 * before it notifies the view.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamSearchClassmateContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesSearchUserRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class TeamSearchClassMatePresenter extends BaseQkPresenter<TeamSearchClassmateContract.View, Activity> implements TeamSearchClassmateContract.Presenter {

    /**
     * Set by field injection after construction, so it is null until the members injector has run.
     */
    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TeamSearchClassMatePresenter() {
    }

    @Override
    public void attachView(TeamSearchClassmateContract.View view, Activity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void searchClassmateList(String classId, String key) {

        // The class id and search key go to the service unchanged. Unlike the paged member list,
        // no count or offset is sent.
        studyServiceApi.getSearchUser(classId, key)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeamClassesSearchUserRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        getView().OnSearchClassmateFail();

                    }

                    @Override
                    protected void onSuccess(Result<TeamClassesSearchUserRes> obj) {
                        getView().hideLoadingDialog();
                        // When the result or its res is null, the dialog is hidden but the view
                        // gets neither a success nor a failure call.
                        if (obj != null && obj.res != null) {
                            getView().OnSearchClassmatetSuccess(obj.res);
                        }
                    }
                });
    }

    @Override
    public void sendInvite(String classId, String operateId, final int positon) {
        // The dialog is shown here and hidden in whichever callback fires.
        getView().showLoadingDialog();
        studyServiceApi.sendInvite(classId, operateId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().OnSendFail();
                    }

                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        getView().hideLoadingDialog();
                        // The position passed by the caller is echoed back, so the view can update
                        // the matching list item.
                        getView().OnSendSuccess(positon);
                    }
                });

    }

}
