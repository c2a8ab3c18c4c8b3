/*
 * Presenter for the main punch fragment: it loads a punch activity's course details and pushes
 * each part of them into the view, submits a punch, and reloads the details after a punch
 * succeeds. Reloads come from two paths: postPunchAction calls getSkuPunchInfoDetails itself on
 * success, and attachView subscribes to EvPunchSuccess events on RxBus and reloads quietly with
 * the id each event carries. Both the network calls and the event stream go through the view's
 * getBindToLifecycle transformer. attachView must run first, because every step uses getView().
 */
package com.cyvitec.tiku.question.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchCourseDetails;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvPunchSuccess;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchMainContract;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment;

import javax.inject.Inject;

public class SkuSpePunchMainPresenter extends BaseQkPresenter<
            SkuSpePunchMainContract.View, SkuSpePunchMainFragment> implements
            SkuSpePunchMainContract.Presenter{

    /**
     * The generated members injector fills this after the constructor has run.
     */
    @Inject
    SpecialSubApi specialSubApi;

    @Inject
    public SkuSpePunchMainPresenter(){
    }


    @Override
    public void attachView(SkuSpePunchMainContract.View view, SkuSpePunchMainFragment context) {
        // The parent must record the view first, because the getView() call just below depends on
        // it.
        super.attachView(view, context);
        /**
         * 订阅打卡成功回调内容
         */
        RxBus.getDefault().toObserverable(EvPunchSuccess.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evPunchSuccess -> {
                    // A null event is ignored; otherwise the details for the event's id are
                    // reloaded with showLoading false, so no dialog appears.
                    if(evPunchSuccess != null){
                        getSkuPunchInfoDetails(false,evPunchSuccess.getId());
                    }
                });
    }

    @Override
    public void getSkuPunchInfoDetails(final boolean showLoading,String id) {
        if(showLoading){
            getView().showLoadingDialog();
        }
        specialSubApi.getSkuPunchInfoDetails(id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchCourseDetails>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if(showLoading) {
                            getView().hideLoadingDialog();
                        }
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PunchCourseDetails> result) {
                        // A null result or res leaves the page as it was; the dialog is still
                        // closed below if this call opened it.
                        if(result != null && result.res != null){
                            getView().onUpdatePunchDaysProgress(result.res);
                            getView().onUpdatePunchPartState(result.res);
                            // 奖励入口
                            getView().onUpdatePunchGift(result.res);
                            // 设置二级入口
                            getView().onUpdatePunchOtherEnter(result.res.tab);
                            getView().onUpdatePunchExposure(result.res.exposure);

                            // Only the exact actype string "20" shows the study rewards entry;
                            // TextUtils.equals returns false for any other value, null included,
                            // so the entry is hidden.
                            if(TextUtils.equals("20", result.res.actype)){
                                getView().onShowStudyRewardsEnter();
                            }else {
                                getView().onDismissStudyRewardsEnter();
                            }
                            // 更新页面翻牌内容
                            getView().onCreatePunchInfoDetails(result.res);
                            // 显示广告内容
                            getView().onPunchAd(result.res.popdos);
                        }
                        if(showLoading) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void postPunchAction(final String clockid,  String deviceId) {
        getView().showLoadingDialog();
        specialSubApi.postPunchAction(clockid, deviceId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchState>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PunchState> result) {
                        // With a null result the view hears of no punch and no reload starts; only
                        // the dialog is closed.
                        if(result != null){
                            // 打卡成功
                            getView().onPunchSuccess();
                            // 彩蛋内容
                            if(result.res != null && result.res.awards != null) {
                                getView().onColoredEggsCreated(result.res.awards);
                            }else {
                                /**
                                 * 打卡成功直接跳转成功页
                                 */
                                getView().onJumpPunchReport();
                            }
                            // 重新刷新页面
                            getSkuPunchInfoDetails(true,clockid);
                        }
                        getView().hideLoadingDialog();
                    }
                });
    }

}
