/*
 * Drives the invite-classmates screen. It pages through a class's members from StudyServiceApi and
 * sends invitations, then reports each outcome to the attached view. Both requests are composed
 * with getView().getBindToLifecycle(), so a view must be attached before either method is called.
 * Each response callback hides the loading dialog before it tells the view about success or
 * failure.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamInviteClassmateContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeamClassesAllUserRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class TeamInviteClassMatePresenter extends BaseQkPresenter<TeamInviteClassmateContract.View, Activity> implements TeamInviteClassmateContract.Presenter {

    /**
     * Set by field injection after the empty constructor runs, so it stays null until the members
     * injector has processed this instance.
     */
    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public TeamInviteClassMatePresenter() {
    }

    @Override
    public void attachView(TeamInviteClassmateContract.View view, Activity activity) {
        super.attachView(view, activity);
    }


    @Override
    public void getAllClassMatesList(String classsId, final int skipSize) {
        // The page size is fixed at 20. skipSize is captured and passed back to OnGetListSuccess,
        // so the view knows which offset the returned page belongs to.
        studyServiceApi.getClassesAllUserList(classsId, skipSize, 20)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeamClassesAllUserRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        getView().OnGetListFail();
                        // refreshComplete is called in both the failure and the success callback,
                        // so the view's refresh state ends whatever the outcome.
                        getView().refreshComplete();
                    }

                    @Override
                    protected void onSuccess(Result<TeamClassesAllUserRes> obj) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        // When the result or its res is null, nothing reaches the view after
                        // refreshComplete, neither data nor a failure.
                        if (obj != null && obj.res != null) {
                            getView().OnGetListSuccess(obj.res, skipSize);
                        }
                    }
                });
    }

    @Override
    public void sendInvite(String classId, String operateId, final int positon) {
        // The dialog is shown before the request starts and hidden in whichever callback fires.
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
                        // The position captured from the caller is echoed back, so the view can
                        // update the item it refers to.
                        getView().OnSendSuccess(positon);
                    }
                });

    }
}
