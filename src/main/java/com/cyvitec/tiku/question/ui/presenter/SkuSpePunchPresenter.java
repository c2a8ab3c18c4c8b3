/*
 * Drives the punch page. It asks the server whether punching is active for a sku and reports one
 * of three outcomes to the attached view: activated, not activated, or error. It also subscribes
 * to EvPunchActiveState events on the app-wide RxBus and treats each one as an activation. Both
 * streams are bound to the view's lifecycle through getBindToLifecycle, so attachView must have
 * run before getCoursePunchPermission is called. The injected specialSubApi must also be set by
 * then.
 */
package com.cyvitec.tiku.question.ui.presenter;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchActiveState;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvPunchActiveState;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.question.api.SpecialSubApi;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchContract;

import javax.inject.Inject;

/**
 * @类说明: 打卡页Presenter
 */

public class SkuSpePunchPresenter extends BaseQkPresenter<SkuSpePunchContract.View, SkuSpePunchActivity>
        implements SkuSpePunchContract.Presenter {

    /**
     * Filled after construction by SkuSpePunchPresenter_MembersInjector. It is null until then, so
     * getCoursePunchPermission on a presenter that was never injected throws NullPointerException.
     */
    @Inject
    SpecialSubApi specialSubApi;

    @Inject
    public SkuSpePunchPresenter() {
    }

    @Override
    public void attachView(SkuSpePunchContract.View view, SkuSpePunchActivity owner) {
        // Must come first: the subscription below calls getView() at once to get its lifecycle
        // transformer, so the view has to be stored by then.
        super.attachView(view, owner);
        //订阅RxBus事件
        RxBus.getDefault().toObserverable(EvPunchActiveState.class)
                .compose(getView().getBindToLifecycle())
                .subscribe( state-> {
                    // The event's payload is ignored, so any EvPunchActiveState counts as
                    // activation. The view is read again at delivery time and null-checked before
                    // use.
                    SkuSpePunchContract.View view1 = getView();
                    if( null != view1) {
                        view1.onPunchPermissionActivated();
                    }
                });
    }

    @Override
    public void getCoursePunchPermission(boolean needLoading, String skuId) {
        // The same needLoading flag is captured by both callbacks, so the dialog is hidden only
        // when this call showed it.
        if( needLoading ) {
            getView().showLoadingDialog();
        }
        specialSubApi.getSkuPunchActiveState(skuId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<PunchActiveState>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if( needLoading ) {
                            getView().hideLoadingDialog();
                        }
                        // A failure always reaches the view twice: first as onRespondError, then
                        // as a toast with the throwable's message.
                        getView().onRespondError();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<PunchActiveState> result) {
                        if( needLoading ) {
                            getView().hideLoadingDialog();
                        }
                        // A null result and a null res are both reported as onRespondError, not as
                        // "not activated". Only a present state chooses between the two permission
                        // callbacks. For example, res.isActive() true gives
                        // onPunchPermissionActivated.
                        if(null != result && null != result.res) {
                            PunchActiveState state = result.res;
                            if(state.isActive() ) {
                                getView().onPunchPermissionActivated();
                            }else{
                                getView().onPunchPermissionNoActivated();
                            }
                        } else {
                            getView().onRespondError();
                        }
                    }
                });
    }
}
