/*
 * Presenter for the punch history screen: it loads a punch's history through the injected
 * SpecialSubApi and lets the user redo a punch for a given day, passing each outcome to the
 * attached view. Both requests go through the view's getBindToLifecycle transformer and are
 * answered in BaseRxObserver callbacks. A successful redo ends by calling getPunchHistoryInfo
 * again, so the screen reloads with fresh data. The view must be attached before either method
 * runs, because every step calls getView().
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryRes;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.contract.PunchHistoryContract;

import javax.inject.Inject;

public class PunchHistoryPresenter extends BaseQkPresenter<PunchHistoryContract.View,
        SkuPunchHistoryActivity> implements PunchHistoryContract.Presenter {

    /**
     * The generated members injector sets this after construction, not the constructor, so it
     * stays null until injection has run.
     */
    @Inject
    SpecialSubApi serviceApi;

    @Inject
    public PunchHistoryPresenter(){
    }

    @Override
    public void getPunchHistoryInfo(final String id, boolean showLoading) {
        // With showLoading false the request runs without opening a dialog; the redo flow uses
        // this for its background reload.
        if(showLoading){
            getView().showLoadingDialog();
        }
        serviceApi.getPunchHistoryInfo(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchHistoryRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().onPunchHistoryInfoFail();
                    }

                    @Override
                    protected void onSuccess(Result<PunchHistoryRes> result) {
                        getView().hideLoadingDialog();
                        // A success with a null res gives the view no callback at all, neither the
                        // detail hooks nor the fail hook.
                        if(result.res != null){
                            getView().onPunchHistoryTopDetails(result.res);
                            getView().onPunchHistoryInfoSucc(result.res);
                        }
                    }
                });
    }

    @Override
    public void postPunchAgainAction(final String day,final String clockId) {
        getView().showLoadingDialog();
        serviceApi.postPunchAgainAction(day,clockId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchState>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                        getView().punchAgainFail();
                    }

                    @Override
                    protected void onSuccess(Result<PunchState> result) {
                        // The view learns of the redone day first, then of any awards, and only
                        // then does the dialog close.
                        getView().punchAgainSuccess(day);
                        if(result.res != null && result.res.awards!=null){
                            getView().openStudyRedPackage(result.res.awards);
                        }
                        getView().hideLoadingDialog();
                        // Passes clockId as the history id, and false so that the reload opens no
                        // second dialog.
                        getPunchHistoryInfo(clockId,false);
                    }
                });
    }
}
