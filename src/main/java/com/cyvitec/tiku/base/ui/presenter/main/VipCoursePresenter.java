/*
 * Presents the VIP course screen: it asks HomeServiceApi for the course list, for more items in a
 * category and for the VIP pin state, then turns each reply into view calls. It also records two
 * click events through SensorsAPI. attachView must run first, because every request binds to
 * getView().getBindToLifecycle() and calls back into the view. attachView also subscribes to two
 * RxBus events: one rebuilds the list without a dialog, and one pages in more items.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.VipCourseContract;
import com.cyvitec.tiku.base.ui.fragment.home.VipCourseFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseGetMoreData;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;
import com.cyvitec.tiku.lib.entity.mine.VipPinRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class VipCoursePresenter extends BaseQkPresenter<VipCourseContract.View, VipCourseFragment> implements VipCourseContract.Presenter {

    /**
     * Set by Dagger after construction through the members injector, so it is still null inside
     * the constructor.
     */
    @Inject HomeServiceApi homeServiceApi;

    @Inject
    public VipCoursePresenter() {
    }

    @Override
    public void attachView(VipCourseContract.View v, VipCourseFragment fragment) {
        super.attachView(v, fragment);
        // Bound to the view lifecycle, so the subscription ends with the view; the null check
        // drops an event that arrives while no view is attached. Passing false reloads the list
        // without showing a loading dialog.
        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe((obj) -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().createVipCourseList(false);
                });

        // skip and psize are converted with String.valueOf because loadVipCourseMoreData takes
        // strings; a skip of 20 arrives as "20".
        RxBus.getDefault().toObserverable(VipCourseGetMoreData.class)
                .compose(getView().getBindToLifecycle())
                .subscribe((event) -> {
                    if (getView() == null) return;
                    loadVipCourseMoreData(event.cateid, String.valueOf(event.skip), String.valueOf(event.psize));
                });
    }

    /**
     * The same flag decides both showing and hiding the dialog, so a call with false never touches
     * it and only ends the refresh state.
     */
    @Override
    public void createVipCourseList(boolean loadingDialog) {
        if (loadingDialog) getView().showLoadingDialog();
        homeServiceApi.createVipCourseList()
                .compose(getView().getBindToLifecycle())
                .map(result -> {
                    Result<List<HomeRecomendListPackage>> lists = null;
                    if (result != null && result.res != null) {
                        lists = new Result<>();
                        lists.state = result.state;
                        lists.errmsg = result.errmsg;
                        lists.version = result.version;
                        lists.res = HomeRecomendListPackage.valueOf(result.res);
                    }
                    return lists;
                })
                .subscribe(new BaseRxObserver<Result<List<HomeRecomendListPackage>>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (loadingDialog) {
                            getView().hideLoadingDialog();
                        }
                        getView().refreshComplete();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<List<HomeRecomendListPackage>> listResult) {
                        if (listResult != null && listResult.res != null) {
                            getView().onCreateVipCourseList(listResult.res);
                        } else {
                            getView().onCreateVipCourseListEmpty();
                        }
                        getView().refreshComplete();
                        if (loadingDialog) getView().hideLoadingDialog();
                    }
                });
    }

    /**
     * Unlike createVipCourseList, this always shows the dialog and hides it on both outcomes; a
     * missing payload reports which category failed.
     */
    @Override
    public void loadVipCourseMoreData(String categoryId, String skip, String pageSize) {
        getView().showLoadingDialog();
        homeServiceApi.createVipCourseListLoadMore(categoryId, skip, pageSize)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VipCourseLoadMoreRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<VipCourseLoadMoreRes> result) {
                        if (null != result && null != result.res) {
                            getView().onUpdateVipCourseMoreData(result.res);
                        } else {
                            getView().onUpdateVipCourseMoreDataFail(categoryId);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

    /**
     * Sends one property, click_source_page, set to source; sensorsVipCenterClick does the same
     * under another event name.
     */
    @Override
    public void sensorsVipCardClick(String source) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("click_source_page", source);
        SensorsAPI.track("VipCardClick", params);
    }

    @Override
    public void sensorsVipCenterClick(String source) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("click_source_page", source);
        SensorsAPI.track("VipCenterClick", params);
    }

    /**
     * Shows no dialog itself but hides it on every outcome; a null result or payload only skips
     * onGetVipPinData.
     */
    @Override
    public void getVipPinState() {
        homeServiceApi.getVipPinState()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<VipPinRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<VipPinRes> result) {
                        if (result != null && result.res != null) {
                            getView().onGetVipPinData(result.res);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }
}
