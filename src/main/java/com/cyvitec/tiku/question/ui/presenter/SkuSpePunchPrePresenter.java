/*
 * Presenter for the punch preview fragment: it checks whether a punch activity is active, loads
 * the activity's award list, and sends a tracking event when the activity page is opened. The most
 * recently loaded awards are kept in mPunchAwards and reused by postSensorOpenClick, so that
 * method sends nothing until requestAwardsGiftList has succeeded with a non-null res. An error or
 * a null result clears the field again.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchAwards;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.contract.SkuPunchPreContract;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchPreFragment;

import java.util.TreeMap;

import javax.inject.Inject;

public class SkuSpePunchPrePresenter extends BaseQkPresenter<SkuPunchPreContract.View,SkuSpePunchPreFragment> implements SkuPunchPreContract.Presenter{

    /**
     * The generated members injector fills this after construction.
     */
    @Inject
    SpecialSubApi specialSubApi;

    @Inject
    public SkuSpePunchPrePresenter(){
    }

    /**
     * 获取本地打卡活动数据
     */
    private PunchAwards mPunchAwards;

    @Override
    public void requestCoursePunchPermission(String clockid) {
        getView().showLoadingDialog();
        specialSubApi.questionPunchStateActive(clockid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchState>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PunchState> result) {
                        getView().hideLoadingDialog();
                        // A null result or res only closes the dialog; the view gets neither
                        // answer.
                        if(result != null && result.res != null) {
                            // isActivityActivate picks between the two view callbacks; when the
                            // activity is not active, the whole PunchState is handed to the view.
                            if (result.res.isActivityActivate()) {
                                /**活动已激活，跳转活动详情*/
                                getView().onRespondPunchPermission();
                            } else {
                                getView().onRespondPunchNoPermission(result.res);
                            }
                        }
                    }
                });
    }

    @Override
    public void requestAwardsGiftList(String clockid) {
        getView().showLoadingDialog();
        specialSubApi.requestAwardsGiftList(clockid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchAwards>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // Clearing the field on error stops a later open-click event from
                        // reporting an activity from an earlier load.
                        mPunchAwards = null;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PunchAwards> result) {
                        getView().hideLoadingDialog();
                        if (result != null) {
                            // The field is stored even when res is null, which also turns off the
                            // tracking event.
                            mPunchAwards = result.res;

                            if (result.res != null) {
                                getView().onCreateAwardsGiftList(result.res);
                            }
                        }else {
                            mPunchAwards = null;
                        }
                    }
                });
    }

    @Override
    public void postSensorOpenClick() {
        // Without loaded awards, no event is sent.
        if(mPunchAwards == null){
            return;
        }
        // The TreeMap keeps the three properties sorted by key; salepromotion_type is what
        // SensorVerifyUtil maps the activity's actype to.
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("salepromotion_id",mPunchAwards.clockid);
        treeMap.put("salepromotion_name",mPunchAwards.clockname);
        treeMap.put("salepromotion_type", SensorVerifyUtil.getPunchActivityType(mPunchAwards.actype));
        SensorsAPI.track("activePageOpenClick",treeMap);
    }
}
