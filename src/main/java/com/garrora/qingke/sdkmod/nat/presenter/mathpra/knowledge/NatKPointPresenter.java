/*
 * Presenter for the knowledge point activity: it loads a node's detail, records video progress,
 * and fetches and claims red packet coupons. A successful detail load stores the node's packetid
 * in packid, which getLedRedPacket later sends. When packetpower is 0, the detail load also
 * subscribes to payment results and requests the new-user coupon detail. Network calls run on the
 * io scheduler, deliver on the main thread and are bound to the view's lifecycle, and study
 * progress is broadcast as EvClassDayStudyComp.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvPaySuccessResult;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseKPointContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatKPointActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NatKPointPresenter extends BaseQkPresenter<CourseKPointContract.View, NatKPointActivity> implements CourseKPointContract.Presenter {

    /**
     * Set only by a successful getKPointDetail; it stays null until then, so getLedRedPacket sends
     * whatever value is here at call time.
     */
    String packid;
    @Inject
    public NatKPointPresenter() {
    }

    @Override
    public void getKPointDetail(boolean isShowLoading, String nodeId) {

        if (isShowLoading) {
            getView().showLoadingDialog();
        }

        QkOkhttp.get(QuestionConstant.KPOINT_DETAIL)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<GeneralNodeEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        // Beyond the toast, the view is told explicitly so that it can react to
                        // the failed load.
                        getView().onKPointError();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> data) {
                        getView().hideLoadingDialog();
                        // A missing res or resource ends here silently after the dialog is hidden,
                        // and packid keeps its previous value.
                        if (data.res == null || data.res.resource == null)
                            return;
                        getView().onKPointSuccess(data.res);
                        // Stored after onKPointSuccess, so the view's success handling runs before
                        // packid changes.
                        packid = data.res.packetid;
                        // This branch passes false to getRedPacketDetail, so the follow-up request
                        // opens no second loading dialog.
                        if(data.res.packetpower == 0){
                            observerPayState();
                            getRedPacketDetail(false, data.res.packetid);
                        }
                    }
                });
    }

    /**
     * 订阅支付结果
     */
    private void observerPayState() {
        // Bound to the view lifecycle, and the Disposable is also kept in disposables so that the
        // subscription can be cleared with the presenter.
        RxBus.getDefault()
                .toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvPaySuccessResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvPaySuccessResult result) {
                        // Only state 1 enables the packet; any other payment state is ignored.
                        if (result.state == 1) {
                            getView().onPacketPowerEnable();
                        }
                    }
                });
    }

    @Override
    public void postVideoTask(boolean isShowLoading, StudyRec rec, int progress , boolean isNeedCallBack) {

        // Only the view, isNeedCallBack and rec are passed on; progress is read only inside
        // onSuccess.
        SubStudyRecUtil.recordSubmitSchedule(getView(), isNeedCallBack, rec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(ResponeThrowable throwable) {
                if (getView() == null)
                    return;
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.getMessage());
                getView().onPostVideoFail();
            }

            @Override
            public void onSuccess(Result<RewardRes> data) {
                // A null result returns before hideLoadingDialog and before the event is posted.
                if (getView() == null || data.res == null)
                    return;
                getView().hideLoadingDialog();

                // The view callback fires only at 100, but the event below is posted for any
                // progress; for example, progress 40 posts the event with no view call.
                if (progress ==100){
                    getView().onPostVideoSuccess(data.res);
                }
                RxBus.getDefault().post(new EvClassDayStudyComp());
            }
        });
    }

    @Override
    public void getRedPacketDetail(boolean isShowLoading, String packetId) {
        if (isShowLoading)
            getView().showLoadingDialog();
        // Fetches the new-user coupon for the given packet; the detail flow calls this with the
        // packetid from the loaded node.
        QkOkhttp.<Result<NewRedPacket>>get(StudyConstant.PACKET_NEWUSERCOUPON)
                .params("packetid", packetId)
                .converter(new JsonConvert<Result<NewRedPacket>>(new TypeToken<Result<NewRedPacket>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<NewRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        // A failed coupon lookup uses the same onKPointError path as a failed
                        // detail load.
                        getView().onKPointError();
                    }

                    @Override
                    protected void onSuccess(Result<NewRedPacket> data) {
                        getView().hideLoadingDialog();
                        if (data.res == null || data.res == null)
                            return;
                        getView().onRedPacketDetail(data.res);
                    }
                });
    }
    /**
     * Uses the stored packid rather than a parameter, and couponState is not sent but returned to
     * onLedRedPacket unchanged.
     */
    @Override
    public void getLedRedPacket(boolean isShowLoading, int couponState, int couponId) {
        if (isShowLoading)
            getView().showLoadingDialog();
        QkOkhttp.<Result<LedRedPacket>>get(StudyConstant.PACKET_RECEIVECOUPON)
                .params("packetid", packid)
                .params("couponid", couponId)
                .converter(new JsonConvert<Result<LedRedPacket>>(new TypeToken<Result<LedRedPacket>>() {
                }.getType()))
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LedRedPacket>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<LedRedPacket> data) {
                        getView().hideLoadingDialog();
                        // With an empty result the dialog is closed and onLedRedPacket is not
                        // called.
                        if (data.res == null || data.res == null)
                            return;
                        getView().onLedRedPacket(data.res, couponState);
                    }
                });
    }
}
