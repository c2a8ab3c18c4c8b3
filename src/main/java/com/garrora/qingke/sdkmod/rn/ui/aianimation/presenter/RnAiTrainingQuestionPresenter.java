/*
 * Presenter for the training-question screen: it loads question data, submits a study record, and
 * listens on the RxBus for download-status events aimed at its own view. attachView must run
 * first, since it binds the view and starts that subscription. The other calls report back only
 * through getView(), and each callback returns early once the view is gone.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import android.text.TextUtils;

import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiTrainingQuestionContract;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 训练界面获取数据
 */
public class RnAiTrainingQuestionPresenter extends BaseQkPresenter<RnAiTrainingQuestionContract.View, RnAiTrainingQuestionActivity> implements RnAiTrainingQuestionContract.Presenter {


    /**
     * Handle of the download-status subscription. It is set in onSubscribe before any event
     * arrives and disposed after the first event addressed to this view.
     */
    public Disposable downDisposable;

    @Inject
    public RnAiTrainingQuestionPresenter() {

    }

    @Override
    public void attachView(RnAiTrainingQuestionContract.View rnAiTrainingQuestionView, RnAiTrainingQuestionActivity rnAiTrainingQuestionActivity) {
        super.attachView(rnAiTrainingQuestionView, rnAiTrainingQuestionActivity);
        // The stream is composed with the view's lifecycle transformer, and its disposable is also
        // added to the inherited disposables.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        if (getView() == null || evRnDownStatus == null) {
                            return;
                        }
                        // Events name their target page by simple class name, and only an event
                        // whose pageFrom equals this view's class name is handled; for example
                        // "Foo" matches a view of class Foo, and all other events are ignored.
                        String simpleName = rnAiTrainingQuestionView.getClass().getSimpleName();
                        String pageFrom = evRnDownStatus.pageFrom;
                        if (TextUtils.equals(simpleName, pageFrom)) {
                            // Disposing before branching means at most one matching event is ever
                            // handled; success forwards the event to rnTempUpdateComp, while
                            // failure calls onError.
                            downDisposable.dispose();
                            if (evRnDownStatus.isDownSuccess) {
                                getView().rnTempUpdateComp(evRnDownStatus);
                            } else {
                                getView().onError();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        downDisposable = d;
                    }

                });

    }

    //获取试题信息
    @Override
    public void getQuestionInfo(String quesitons) {

        // This presenter is passed along with the callback. On success the loading dialog is
        // hidden and res.list goes to the view; on failure the message is toasted and then onError
        // is called.
        CommGetQuestionDecUtils.getQuestionList(quesitons, this, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray res) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().onResultQuestionInfo(res.list);
            }

            @Override
            public void onGetQuestionError(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(msg);
                getView().onError();
            }
        });


    }

    //提交试题答案
    @Override
    public void submitQuestionResult(StudyRec param) {


        // The view is read once, here, when the request starts, and param must not be null. On
        // success the RewardRes payload is not used; only onResultSubmit is signalled to the view.
        SubStudyRecUtil.recordSubmitAnswer(param.getSubmitParam(), getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable responeThrowable) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().showToastMsg(responeThrowable.sMessage);
                getView().onError();
            }

            @Override
            public void onSuccess(Result<RewardRes> data) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                getView().onResultSubmit();
            }
        });

    }




}
