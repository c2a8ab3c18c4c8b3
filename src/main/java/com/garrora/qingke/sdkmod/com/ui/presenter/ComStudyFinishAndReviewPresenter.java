/*
 * Presenter for the study finish and review screen. attachView subscribes to EvCloseUnitPre events
 * and has the view show the test result for each one. getExamInfo loads exam info for a node from
 * NODE_MATH_EXAM and passes it to the view. The request runs on the io scheduler, reports on the
 * main thread and is bound to the view's lifecycle.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.rxbus.EvCloseUnitPre;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComStudyFinishAndReviewActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyFinishAndReviewContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ComStudyFinishAndReviewPresenter extends BaseQkPresenter<ComStudyFinishAndReviewContract.View, ComStudyFinishAndReviewActivity>
        implements ComStudyFinishAndReviewContract.Presenter {

    @Inject
    public ComStudyFinishAndReviewPresenter() {

    }

    @Override
    public void attachView(ComStudyFinishAndReviewContract.View view, ComStudyFinishAndReviewActivity host) {
        // The subscription below uses getView() at once, so it comes after the base attach.
        super.attachView(view, host);

        RxBus.getDefault().toObserverable(EvCloseUnitPre.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvCloseUnitPre>() {

                    @Override
                    public void onNext(EvCloseUnitPre result) {
                        // Events that arrive after the view is gone are ignored.
                        if (getView() == null) {
                            return;
                        }

                        getView().showTestResult();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable goes into disposables after the base observer has handled
                        // it.
                        disposables.add(d);
                    }

                });
    }

    /**
     * Sends msgId as nodeid. Each callback first returns if the view is null and otherwise hides
     * the loading dialog shown here. An error shows a toast, and a success with a null body stops
     * without notifying the view.
     */
    @Override
    public void getExamInfo(String msgId) {
        getView().showLoadingDialog();
        QkOkhttp.
                <Result<StudyExamBean>>get(StudyConstant.NODE_MATH_EXAM)
                .params("nodeid", msgId)
                .converter(new JsonConvert<Result<StudyExamBean>>(new TypeToken<Result<StudyExamBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<StudyExamBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudyExamBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<StudyExamBean> result) {
                        if (getView() == null) {
                            return;
                        }

                        getView().hideLoadingDialog();
                        if (result.res == null) {
                            return;
                        }

                        getView().getExamInfoSuccess(result.res);
                    }
                });
    }
}
