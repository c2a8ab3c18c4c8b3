/*
 * Loads the recommended culture course list for a fragment. requestRecommendCultureList fetches
 * the list for a menu id and passes the cast entries to the view, or shows the empty or error
 * view. A VIP purchase event on the bus makes the view reload. A failed load posts a
 * CultureMenuTitleChangeNotifyer so HomeCultureActivityPresenter refetches its tab menu. The other
 * two methods send analytics events through SensorsAPI.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureListContract;
import com.cyvitec.tiku.base.ui.fragment.home.HomeCultureListFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureRecommendRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.CultureMenuTitleChangeNotifyer;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

public class HomeCultureListPresenter extends BaseQkPresenter<HomeCultureListContract.View, HomeCultureListFragment> implements HomeCultureListContract.Presenter {
    @Inject
    HomeServiceApi homeServiceApi;
    @Inject
    public HomeCultureListPresenter(){

    }

    @Override
    public void attachView(HomeCultureListContract.View view, HomeCultureListFragment context) {
        super.attachView(view, context);
        //购买VIP后刷新数据
        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(res -> {
                    // A detached view drops the event.
                    if (null == getView()){
                        return;
                    }
                    // The view supplies its own arguments for the reload.
                    getView().requestRecommendCultureList();
                });
    }

    /**
     * 获取推荐课程列表
     */
    @Override
    public void requestRecommendCultureList(boolean isLoading, String menuId) {
        // With isLoading true, the dialog shown here is hidden in both callbacks; with false,
        // neither show nor hide is called.
        if (isLoading)
            getView().showLoadingDialog();
        homeServiceApi.getRecommendCultureList(menuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeCultureRecommendRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (isLoading)
                            getView().hideLoadingDialog();
                        getView().showNetErrView();
                        getView().refreshComplete();
                        getView().showToastMsg(e.sMessage);
                        // Posted last on failure, so the activity presenter refetches the tab menu
                        // after this view has shown its error.
                        RxBus.getDefault().post(new CultureMenuTitleChangeNotifyer());
                    }

                    @Override
                    protected void onSuccess(Result<HomeCultureRecommendRes> homeCultureRecommendResResult) {
                        // Called first, so the refresh indicator stops whether the list is empty
                        // or not.
                        getView().refreshComplete();
                        // A null res or an empty list shows the empty view; otherwise the cast
                        // entries go to the view.
                        if (homeCultureRecommendResResult.res == null
                                || AppUtil.isEmptyColls(homeCultureRecommendResResult.res.list)){
                            getView().showEmptyView();
                        }else {
                            List<HomeRecomendListPackage> cast = homeCultureRecommendResResult.res.cast();
                            getView().onCreatedRecommendCultureList(cast);
                        }
                        if(isLoading)
                            getView().hideLoadingDialog();
                    }
                });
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

    /**
     * 素养主页广告位课程点击埋点
     * @param orderNo  广告位
     * @param showType 展示形式
     * @param goodsId  课程Id
     * @param goodsName 课程名称
     */
    @Override
    public void sendSensorAdCourseClick(String orderNo, String showType, String goodsId, String goodsName) {
        // TreeMap keeps the four property keys sorted before tracking.
        TreeMap<String,String> sensorProps = new TreeMap<>();
        sensorProps.put("order_no",orderNo);
        sensorProps.put("goods_id",goodsId);
        sensorProps.put("show_type", showType);
        sensorProps.put("goods_name",goodsName);
        SensorsAPI.track("suyangPageAdCourseClick", sensorProps);
    }
}
