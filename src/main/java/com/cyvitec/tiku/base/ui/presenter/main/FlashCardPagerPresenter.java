/*
 * Fetches the subject tabs for the flash-card study page, overriding the inherited getMineSubject
 * to call the flash-card endpoint instead. On success the response's course_type is handed to the
 * view's setMineSubject; on failure the view shows a toast and the network-error view, and the
 * request is ended with no result.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.ui.contract.main.MinePagerContract;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

//闪卡我的学习页面
public class FlashCardPagerPresenter extends MinePagerFragmentPresenter {
    @Inject
    public FlashCardPagerPresenter() {

    }

    @Override
    public void getMineSubject() {
        homeServiceApi.getFlashCardsSubject()
                .compose(((MinePagerContract.View) getView()).getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MineSubjectRes>>() {

                    @Override
                    protected void onError(ResponeThrowable t) {
                        getView().showToastMsg(t.sMessage);
                        getView().showNetErrView();
                        ((MinePagerContract.View) getView()).requestEnd(null);
                    }

                    // Only the error path calls requestEnd; on success the view receives
                    // res.course_type alone.
                    @Override
                    protected void onSuccess(Result<MineSubjectRes> mineSubjectResResult) {
                        // Stops quietly when the result is null or the view has been detached, so
                        // nothing is set.
                        if (mineSubjectResResult == null || getView() == null) {
                            return;
                        }
                        ((MinePagerContract.View) getView()).setMineSubject(mineSubjectResResult.res.course_type);
                    }
                });
    }
}
