/*
 * Loads one tab's culture course page for a fragment. requestCultureList fetches banner and list
 * data using page size pSize and offset skip, then passes the second-level tabs and the course
 * list to the view. getMoreData fetches further items after a given last id. The remaining methods
 * record analytics events through SensorsAPI. A VIP purchase event on the bus makes the view
 * reload without a dialog. A failed list load also posts a CultureMenuTitleChangeNotifyer, which
 * HomeCultureActivityPresenter answers by refetching its tab menu.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureCommonListContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureCommonListFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListMoreDataRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureListRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.CultureMenuTitleChangeNotifyer;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class HomeCultureCommonListPresenter extends BaseQkPresenter<HomeCultureCommonListContract.View, HomeCultureCommonListFragment> implements HomeCultureCommonListContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;
    /**
     * Offset sent as the skip argument of each list request; it starts at 0.
     */
    private int skip;
    /**
     * Page size sent with each list request.
     */
    private int pSize = 20;

    @Inject
    public HomeCultureCommonListPresenter(){}

    @Override
    public void attachView(HomeCultureCommonListContract.View view, HomeCultureCommonListFragment context) {
        super.attachView(view, context);
        //购买VIP后刷新数据
        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(res -> {
                    // If the view is already detached, the event is dropped.
                    if (null == getView()){
                        return;
                    }
                    // Asks the view to reload with isLoading false, so no loading dialog is shown.
                    getView().requestCultureList(false);
                });
    }

    /**
     * 请求悦读课程列表
     */
    @Override
    public void requestCultureList(boolean isLoading, String menuId) {
        // isLoading pairs the show here with a hide in both callbacks; with false, neither is
        // called.
        if (isLoading)
            getView().showLoadingDialog();
        homeServiceApi.getCultureCourseList(menuId,pSize,skip)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCultureListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(isLoading)
                            getView().hideLoadingDialog();
                        // Tells the activity presenter to refetch its tab menu after this list
                        // fails.
                        RxBus.getDefault().post(new CultureMenuTitleChangeNotifyer());
                        getView().refreshComplete();
                        getView().showNetErrView();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(final Result<HomeCultureListRes> ret) {
                        if(isLoading)
                            getView().hideLoadingDialog();
                        // Called before the empty check, so the refresh indicator stops in every
                        // success case.
                        getView().refreshComplete();
                        // The page counts as empty only when both banner and list are empty. For
                        // example, a banner with items and an empty list still renders.
                        if (ret == null
                                || ret.res == null
                                || ((AppUtil.isEmptyColls(ret.res.banner)
                                && AppUtil.isEmptyColls(ret.res.list)))){
                            getView().showEmptyView();
                            return;
                        }
                        // The second-level tabs are sent before the course list.
                        getView().onCreatedSecondTabData(ret.res.castSecondLevel());
                        getView().onCreatedCultureCourseList(ret.res.cast());
                    }
                });
    }

    /**
     * 加载更多数据
     */
    public void getMoreData(String menuId,String lastId,int skip) {
        getView().showLoadingDialog();
        // Uses the skip argument, not the skip field; the dialog is always shown here, and both
        // callbacks hide it.
        homeServiceApi.getCultureCommonMoreData(menuId, lastId, 7, skip)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCultureListMoreDataRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<HomeCultureListMoreDataRes> ret) {
                        getView().hideLoadingDialog();
                        // A null res hides the dialog and passes nothing to the view.
                        if (ret.res != null){
                            List<HomeRecomendListPackage> list = ret.res.cast();
                            getView().onCreatedCultureMoreList(list);
                        }
                    }
                });
    }

    /**
     * 神策素养页二级页面分类点击埋点
     */
    @Override
    public void sendSensorSuYangPageSecClassClick(String tabValue, String classType) {
        // TreeMap keeps the property keys in sorted order.
        TreeMap<String,String> sensorProps = new TreeMap<>();
        sensorProps.put("tab_value",tabValue);
        sensorProps.put("class_type", classType);
        SensorsAPI.track("suyangPageSecClassClick", sensorProps);
    }

    /**
     * 神策素养页课程列表点击埋点
     */
    @Override
    public void sendSensorSuYangPagePayClick(String clickValue, String moduleName, String goodsId, String goodsName) {
        // Same sorted property map as above, here with four click properties.
        TreeMap<String,String> sensorProps = new TreeMap<>();
        sensorProps.put("click_value_homepage",clickValue);
        sensorProps.put("module_name",moduleName);
        sensorProps.put("goods_name",goodsName);
        sensorProps.put("goods_id",goodsId);
        SensorsAPI.track("suyanPagePayClick", sensorProps);
    }

    /**
     * 神策素养页曝光埋点
     */
    @Override
    public void sendSensorSuYangPageShow(String classType) {
        TreeMap<String,String> sensorProps = new TreeMap<>();
        sensorProps.put("class_type",classType);
        SensorsAPI.track("suyangPageShow", sensorProps);
    }
}
