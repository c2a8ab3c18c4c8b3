/*
 * Loads the user's invite record and reports it to the attached view. getInviteRecord binds the
 * API call to the view lifecycle, and both outcomes hide the loading dialog first. A success with
 * a res calls onInvite. An error (after a toast of its message) or a reply with null res calls
 * onInviteFail.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinInviteActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinInviteContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.InviteRecordRes;

import javax.inject.Inject;

public class StudyCoinInvitePresenter extends BaseQkPresenter<StudyCoinInviteContract.View, StudyCoinInviteActivity> implements StudyCoinInviteContract.Presenter{

    /**
     * Null until the members injector sets it after construction.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public StudyCoinInvitePresenter() {
    }

    @Override
    public void getInviteRecord() {
        userServiceApi.getInviteRecord()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<InviteRecordRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        getView().onInviteFail();
                    }

                    @Override
                    protected void onSuccess(Result<InviteRecordRes> result) {
                        getView().hideLoadingDialog();
                        // A missing res is handled like a failed request, so each reply leads to
                        // exactly one of onInvite or onInviteFail.
                        if (result.res != null) {
                            getView().onInvite(result.res);
                        } else {
                            getView().onInviteFail();
                        }
                    }
                });
    }
}
