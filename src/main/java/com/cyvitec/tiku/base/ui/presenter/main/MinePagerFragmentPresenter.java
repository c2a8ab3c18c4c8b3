/*
 * Drives the pager page of the user area: it loads the user's subjects and reacts to RxBus events.
 * Payment-success and VIP-purchase events do not refresh the view at once. They set needRefresh,
 * and the refresh reaches the view as payUpdate only while the page is shown, which onResume and
 * onPause track in uiIsShow. Grade-change events update the view's grade directly, and setGuideEV
 * adds a separate subscription for the guide.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MinePagerContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeGuideClose;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineGrade;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import javax.inject.Inject;

public class MinePagerFragmentPresenter extends BaseQkPresenter<MinePagerContract.View,Fragment> implements MinePagerContract.Presenter {

    /**
     * Set by either payment event and cleared when payUpdate is delivered, so several events that
     * arrive while the page is hidden collapse into one payUpdate.
     */
    private boolean needRefresh;
    private boolean uiIsShow;

    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    public MinePagerFragmentPresenter(){}

    @SuppressLint("CheckResult")
    @Override
    public void attachView(MinePagerContract.View view, Fragment fragment) {
        super.attachView(view,fragment);
        //支付成功
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(result -> {
                    needRefresh = true;
                    eventRefresh();
                });
        //切换年级，更新名字
        RxBus.getDefault().toObserverable(EvUpdateMineGrade.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evUpdateMineGrade -> getView().updateGrade(evUpdateMineGrade.getGrade()));
        //支付成功
        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(aBoolean -> {
                    needRefresh = true;
                    eventRefresh();
                });
    }

    /**
     * Example: an event arrives while paused, so nothing happens yet; the next onResume sets
     * uiIsShow and calls this method, which clears the flag and calls payUpdate once. If the page
     * is visible when the event arrives, payUpdate runs at once.
     */
    private void eventRefresh(){
        if (uiIsShow && needRefresh){
            needRefresh = false;
            getView().payUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        uiIsShow = true;
        if (needRefresh && getView() != null){
            eventRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        uiIsShow = false;
    }

    @Override
    public void getMineSubject() {
        // On error the view shows a toast and the network-error view, and also receives
        // requestEnd(null).
        homeServiceApi.getMineSubject()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MineSubjectRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                        getView().showNetErrView();
                        getView().requestEnd(null);
                    }

                    @Override
                    protected void onSuccess(Result<MineSubjectRes> subjectRes) {
                        // A null result or a detached view is ignored; otherwise course_type from
                        // the response body goes to the view.
                        if (subjectRes == null || getView() == null) return;
                        getView().setMineSubject(subjectRes.res.course_type);
                    }
                });
    }

    /**
     * Each call adds another subscription, so calling it twice shows the guide twice for one
     * event. Only a close event whose page index is 2 shows the guide.
     */
    @SuppressLint("CheckResult")
    public void setGuideEV() {
        MinePagerFragmentPresenter presenter = this;
        RxBus.getDefault().toObserverable(EvHomeGuideClose.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evHomeGuideClose -> {
                    if (presenter.getView() == null) return;
                    if (evHomeGuideClose != null && evHomeGuideClose.getPageIndex() == 2){
                        presenter.getView().showGuide();
                    }
                });
    }
}
