/*
 * Loads one page of a home-page course column and reloads it when a visitor login finishes.
 * getHomeCourseInfo stores the channel and page index it was last called with, and the RxBus
 * subscription made in attachView reuses them to repeat that request silently. attachView must run
 * before any request, since both paths read getView(); a login event before the first load repeats
 * the request with the field defaults, a null channel and index 0.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.app.Activity;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseColumnContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.course.HomeCourseCloumnRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import javax.inject.Inject;

public class HomeCourseColumnPresenter extends BaseQkPresenter<HomeCourseColumnContract.View, Activity> implements HomeCourseColumnContract.Presenter {

    @Inject
    HomeServiceApi homeServiceApi;

    /**
     * Last requested channel and page index, read by the login-event handler to repeat the same
     * request.
     */
    private String channel_id;
    private int index;

    @Inject
    public HomeCourseColumnPresenter() {
    }

    @Override
    public void attachView(HomeCourseColumnContract.View view, Activity mContext) {
        super.attachView(view, mContext);
        //游客登陆结果
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe((EvVisitorLoginResult result) -> {
                    if (getView() == null) {//如果已经被回收了
                        return;
                    }
                    // Reloads without a loading dialog, using the stored page index rather than
                    // restarting at a first page.
                    getHomeCourseInfo(false, channel_id, index);
                });
    }

    @Override
    public void getHomeCourseInfo(boolean showLoading, String channel_id, int index) {
        if (showLoading) {
            getView().showLoadingDialog();
        }
        // Stored before the request goes out, so a login event during the request already repeats
        // this page; the index is sent as a string page number.
        this.channel_id = channel_id;
        this.index = index;
        //每页20条
        homeServiceApi.getHomeColumnList(channel_id, String.valueOf(index), String.valueOf(20))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCourseCloumnRes>>() {

                    @Override
                    protected void onError(ResponeThrowable t) {
                        // A failure replaces the content with the network-error view even on a
                        // silent reload, and always stops the refresh indicator.
                        getView().hideLoadingDialog();
                        getView().showNetErrView();
                        getView().refreshComplete();
                        getView().showToastMsg(t.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<HomeCourseCloumnRes> courseCloumnResResult) {
                        // Dialog and refresh indicator are cleared before the null check, so an
                        // empty response still stops them; a null result or res updates nothing
                        // else.
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        if (courseCloumnResResult == null || courseCloumnResResult.res == null) {
                            return;
                        }
                        // index here is the captured method parameter, not the field, so a later
                        // overlapping request cannot change which page this response is reported
                        // for.
                        getView().onHomeCourseInfo(index, courseCloumnResResult.res);
                    }
                });
    }
}
