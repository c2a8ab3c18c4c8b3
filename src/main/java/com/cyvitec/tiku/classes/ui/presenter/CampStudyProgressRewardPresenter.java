/*
 * Requests a reward from the study service and hands the payload to the attached view. The request
 * is bound to the view's lifecycle, and both callbacks check that a view is still attached before
 * using it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.contract.CampStudyProgressRewardContract;
import com.cyvitec.tiku.classes.ui.fragment.CampStudyProgressRewardFragment;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class CampStudyProgressRewardPresenter extends BaseQkPresenter<CampStudyProgressRewardContract.View, CampStudyProgressRewardFragment> implements CampStudyProgressRewardContract.Presenter {
    /**
     * Set by the members injector after construction, so getGift must not run before injection has
     * finished.
     */
    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public CampStudyProgressRewardPresenter() {

    }

    @Override
    public void getGift(String cid, String classid, String planid) {
        // The fourth argument is a fixed value; the three identifiers pass through unchanged.
        studyServiceApi.getGift(cid, classid, planid,"2")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GetGiftRes>>() {
                    @Override
                    protected void onSuccess(Result<GetGiftRes> resultResult) {
                        if (getView() == null) return;
                        // A missing envelope or an empty payload is dropped, and the view is not
                        // told.
                        if (resultResult == null || null == resultResult.res) return;
                        getView().onGetGiftSuccess(resultResult.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        // Failures become a toast showing the message carried by the wrapped
                        // exception.
                        if (getView() != null)
                        getView().showToastMsg(ex.sMessage);
                    }
                });
    }
}
