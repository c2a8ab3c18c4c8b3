/*
 * Loads a lesson's study-target data and requests a power unlock, reporting each outcome to the
 * attached view. getStudyTargetData stores the audition and supportaudition values from a
 * successful response in fields. powerUnlock reads those fields to choose unlocktype, so a trial
 * unlock is requested only after a successful data load. Until then both fields stay -1 and
 * unlocktype is "0". Each callback returns early if the view is gone, and a successful unlock
 * broadcasts two RxBus events before notifying the view.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.rxbus.EvTakePicResult;
import com.garrora.qingke.sdkmod.com.ui.activity.ComStudyTargetActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyTargetContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyTargetBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

public class ComStudyTargetPresenter extends BaseQkPresenter<ComStudyTargetContract.View, ComStudyTargetActivity>
        implements ComStudyTargetContract.Presenter{

    @Inject
    public ComStudyTargetPresenter() {
    }

    /**
     * Copied from the last successful study-target response; -1 means not loaded yet. Only the
     * pair audition==1 and supportaudition==1 selects unlocktype "1".
     */
    int  audition=-1;
    int supportaudition = -1;


    @Override
    public void attachView(ComStudyTargetContract.View view, ComStudyTargetActivity compentActivity) {
        // Only delegates to the base presenter; no extra setup happens here.
        super.attachView(view, compentActivity);

    }

    @Override
    public void getStudyTargetData(String lessonId) {
        getView().showLoadingDialog();
        // GET with lessonid as a query parameter, parsed into Result<StudyTargetBean>, with the
        // same scheduling and lifecycle binding as powerUnlock.
        QkOkhttp.get(StudyConstant.MAP_LEARN_TARGET_INFO).params("lessonid", lessonId).converter(new JsonConvert<Result<StudyTargetBean>>(new TypeToken<Result<StudyTargetBean>>() {
        }.getType())).adapt(new ObservableBody()).subscribeOn(Schedulers.io())
                //回调主线程
                .observeOn(AndroidSchedulers.mainThread())
                //绑定生命周期
                .compose(getView().getBindToLifecycle())
                //订阅
                .subscribe(new BaseRxObserver<Result<StudyTargetBean>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        // The callback may arrive after the view detaches; returning early skips
                        // hiding the dialog and all view calls.
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.getMessage());
                        getView().onStudyTargetDataFail();
                    }

                    @Override
                    protected void onSuccess(Result<StudyTargetBean> reps) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        // A missing wrapper or payload is reported through the same failure
                        // callback as a network error, but without a toast.
                        if (reps != null && reps.res != null) {
                            // These values persist on the presenter for later powerUnlock calls; a
                            // failed load leaves the previous values in place.
                            audition = reps.res.audition;
                            supportaudition = reps.res.supportaudition;
                            getView().onStudyTargetDataSuccess(reps.res);
                        } else {
                            getView().onStudyTargetDataFail();
                        }
                    }
                });
    }

    @Override
    public void powerUnlock(String lessonId) {
        getView().showLoadingDialog();
        // The TreeMap keeps parameters sorted by key. The same map is both sent and signed for the
        // KY-UKEY header, so every parameter must be added before the request is built.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("lessonid",lessonId);

        // Example: after a load returning audition=1 and supportaudition=1, unlocktype is "1" and
        // the click event is reported. With audition=1 and supportaudition=0, or with no load yet
        // (both -1), unlocktype is "0" and nothing is reported.
        if(audition==1&&supportaudition==1){
            params.put("unlocktype","1");

            //上报，用户在试听权益解锁时 点击继续解锁按钮
            NodePageEvent.auditionUnlockClickEvent();

        }else{
            params.put("unlocktype","0");
        }

        // POST form request whose KY-UKEY header is computed by RequestHeaderUtil.postSign from
        // the sorted parameters.
        QkOkhttp.post(StudyConstant.MAP_POWER_UNLOCK)
                .params(params)
                .headers("KY-UKEY",RequestHeaderUtil.postSign(params))
                .converter(new JsonConvert<Result<PowerUnlock>>(new TypeToken<Result<PowerUnlock>>() {
                }.getType())).adapt(new ObservableBody()).subscribeOn(Schedulers.io())
                //回调主线程
                .observeOn(AndroidSchedulers.mainThread())
                //绑定生命周期
                .compose(getView().getBindToLifecycle())
                //订阅
                .subscribe(new BaseRxObserver<Result<PowerUnlock>>() {
                    @Override
                    protected void onError(ResponeThrowable ex) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(ex.getMessage());
                        getView().onPowerUnlockFail();
                    }

                    @Override
                    protected void onSuccess(Result<PowerUnlock> reps) {
                        // Same early return as the data request if the view has detached.
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        if (reps != null && reps.res != null) {
                            // The day-study-complete and take-picture events are posted only when
                            // a payload exists, and before the view callback runs.
                            RxBus.getDefault().post(new EvClassDayStudyComp());
                            RxBus.getDefault().post(new EvTakePicResult());
                            getView().onPowerUnlockSuccess(reps.res);

                        } else {
                            // A null wrapper or payload counts as an unlock failure, with no toast
                            // and no events posted.
                            getView().onPowerUnlockFail();
                        }
                    }
                });
    }

}
