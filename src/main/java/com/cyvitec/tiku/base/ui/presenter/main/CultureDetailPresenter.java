/*
 * Loads the details for one culture item and records analytics events for the culture detail page.
 * requestCultureDetailList shows a loading dialog and subscribes to the HomeServiceApi call, bound
 * to the view's lifecycle. It hides the dialog on either outcome and, on success, passes the
 * result to the view in list form. Each sensor method builds a property map and passes it to
 * SensorsAPI.track under a fixed event name. homeServiceApi is set by injection, and every view
 * callback goes through getView(), so a view must be attached before a request is made.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.CultureDetailActivity;
import com.cyvitec.tiku.base.ui.contract.main.CultureDetailListContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureRecommendRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import java.util.ArrayList;
import java.util.TreeMap;

import javax.inject.Inject;

public class CultureDetailPresenter
		extends BaseQkPresenter<CultureDetailListContract.View, CultureDetailActivity>
		implements CultureDetailListContract.Presenter {

	@Inject
	HomeServiceApi homeServiceApi;

	@Inject
	public CultureDetailPresenter() {
	}

	@Override
	public void requestCultureDetailList(String cultureId) {
		getView().showLoadingDialog();
		// Binding to the view lifecycle ties the subscription's end to the view, so callbacks are
		// not meant to reach a view that is gone.
		homeServiceApi.getCultureDetailList(cultureId)
				.compose(getView().getBindToLifecycle())
				.subscribe(
						new BaseRxObserver<Result<HomeCultureRecommendRes.RecommendGoodsLayout>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						getView().hideLoadingDialog();
						getView().showToastMsg(throwable.sMessage);
					}
					@Override
					protected void onSuccess(Result<HomeCultureRecommendRes.RecommendGoodsLayout> result) {
						getView().hideLoadingDialog();
						// A null result or a null payload only hides the dialog, and the view
						// keeps whatever it was showing.
						if (result != null && result.res != null) {

							// The response holds a single layout, but the view callback takes what
							// AllCast produces. So the layout is wrapped in a one-element list
							// first.
							HomeCultureRecommendRes res = new HomeCultureRecommendRes();
							res.list = new ArrayList<>();
							res.list.add(result.res);
							getView().onCreatedCultureDetailsList(res.AllCast());
						}
					}
				});
	}

	@Override
	public void sendSensorSuYangPageSumShow(String moduleName) {
		// TreeMap keeps the property keys in sorted order when they are passed to the tracker.
		TreeMap<String, String> maps = new TreeMap<>();
		maps.put("module_name", moduleName);
		SensorsAPI.track("suyangPageSumShow", maps);
	}

	@Override
	public void sendSensorSuYangPagePayClick(String clickValue, String moduleName,  String goodsId, String goodsName) {
		TreeMap<String, String> maps = new TreeMap<>();
		maps.put("click_value_homepage", clickValue);
		maps.put("module_name", moduleName);
		maps.put("goods_name", goodsName);
		maps.put("goods_id", goodsId);
		SensorsAPI.track("suyanPagePayClick", maps);
	}
}
