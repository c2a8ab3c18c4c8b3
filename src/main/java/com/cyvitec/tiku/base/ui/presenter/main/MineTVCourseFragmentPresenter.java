/*
 * Drives the user's TV course list: it fetches courses for the given study ids, flattens them into
 * one list of typed items and hands that list to the view. It uses the same deferred payment
 * refresh as the pager presenter. Payment-success events set needRefresh, and the refresh is
 * delivered as payUpdate only while uiIsShow is true, between onResume and onPause. Grade-change
 * events update the view's grade directly.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineTVCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.mine.MineTVCourseEntity;
import com.cyvitec.tiku.lib.entity.tv.TVIntMineRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateMineGrade;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;

import javax.inject.Inject;

public class MineTVCourseFragmentPresenter extends BaseQkPresenter<MineTVCourseContract.View, Fragment>
        implements MineTVCourseContract.Presenter {
    private boolean needRefresh;
    private boolean uiIsShow;

    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    TVInteractionServiceApi tvIntServiceApi;
    @Inject
    public MineTVCourseFragmentPresenter() {}

    @SuppressLint("CheckResult")
    @Override
    public void attachView(MineTVCourseContract.View view, Fragment fragment) {
        super.attachView(view, fragment);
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
    }

    /**
     * Delivers at most one payUpdate for a run of pending events, and only while the page is
     * shown; an event received while paused waits for the next onResume.
     */
    private void eventRefresh() {
        if (uiIsShow && needRefresh) {
            needRefresh = false;
            getView().payUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        uiIsShow = true;
        if (needRefresh && getView() != null) {
            eventRefresh();
            needRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        uiIsShow = false;
    }

    /**
     * Only the initial load shows the full-page loading view. A response holding at least one
     * course ends the refresh and is rendered; anything else, including an empty list, shows the
     * empty view. On error the view shows a toast and the network-error view.
     */
    @Override
    public void getTVCourseList(boolean initData, String studyId, String studyIdHide) {
        if (initData){
            getView().showLoadingView();
        }
        tvIntServiceApi.getTVCourseList(studyId, studyIdHide)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TVIntMineRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<TVIntMineRes> result) {
                        if (result != null && result.res != null && result.res.getList().size() > 0){
                            getView().refreshComplete();
                            packageTVCourseData(result.res);
                        }else{
                            getView().showEmptyView();
                        }
                    }
                });
    }

    //得到课程列表后，进行平铺数据并渲染页面
    private void packageTVCourseData(TVIntMineRes res) {
        // Works on res.list itself, so the response object is changed in place. Every course gets
        // itemType 1, and a non-empty umsg appends one itemType 2 entry. Example: three courses
        // plus a message give four items, and the last one carries umsg with itemType 2.
        List<MineTVCourseEntity> list = res.list;
        for (MineTVCourseEntity mineTVCourseEntity : list) {
            mineTVCourseEntity.itemType = 1;
        }
        //最后加入umsg显示项
        if (!TextUtils.isEmpty(res.umsg)){
            MineTVCourseEntity msgEntity = new MineTVCourseEntity();
            msgEntity.itemType = 2;
            msgEntity.umsg = res.umsg;
            list.add(msgEntity);
        }
        getView().onTVCourse(list);
    }
}
