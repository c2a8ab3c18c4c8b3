/*
 * Loads the playback data for a pure-video study node and submits the learner's video progress,
 * passing each outcome back to the bound view. getPureVideoInfo sends a GET request with the node
 * id and decodes the reply into a Result wrapping a GeneralNodeEntity. It shows a loading dialog
 * before the request and hides it in both the success and the error path. submitVideoProgress
 * hands the StudyRec to SubStudyRecUtil.recordSubmitSchedule. Its callbacks hide the dialog and
 * report to the view only when the caller asked for a result.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.list;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.moe.ui.contract.list.CheStudyPureVideoContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CheStudyPureVideoPresenter extends BaseQkPresenter<CheStudyPureVideoContract.View, BaseQkActivity> implements
        CheStudyPureVideoContract.Presenter {

    @Inject
    public CheStudyPureVideoPresenter() {
    }

    /**
     * 获取纯视频播放信息
     */
    @Override
    public void getPureVideoInfo(String nodeId) {
        // The dialog goes up before the request starts, and both observer callbacks take it down,
        // so each reply clears it exactly once.
        getView().showLoadingDialog();
        // The request runs on the io scheduler and its reply is observed on the Android main
        // thread, so the view methods below run on the UI thread. The view's lifecycle transformer
        // ties the subscription to the view.
        QkOkhttp.get(StudyConstant.STUDY_PURE_VIDEO)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<GeneralNodeEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {

                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        getView().hideLoadingDialog();
                        // On an error the user sees the exception message as a toast, and then the
                        // view gets the failure callback.
                        getView().showToastMsg(responeThrowable.getMessage());
                        getView().getPureVideoFail();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        getView().hideLoadingDialog();
                        // A reply counts as usable only when both res and res.resource are
                        // present. An entity without a resource goes down the failure path just
                        // like a null res.
                        if (result.res != null && result.res.resource != null) {
                            getView().getPureVideoInfo(result.res);
                        } else {
                            getView().getPureVideoFail();
                        }
                    }

                });

    }

    /**
     * 提交视频学习进度
     *
     * @param isNeedCallBack 是否需要回调结果
     */
    @Override
    public void submitVideoProgress(StudyRec entity, boolean isNeedCallBack, boolean isShowLoading) {
        // isShowLoading only decides whether the dialog is shown. The callbacks call
        // hideLoadingDialog in every case where the view still exists, even if no dialog was
        // shown.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitSchedule(getView(), isNeedCallBack, entity, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {

            @Override
            public void onSuccess(Result<RewardRes> result) {
                // Neither callback touches the view when it is gone. When the caller asked for no
                // callback, only the dialog is hidden.
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                if (!isNeedCallBack) {
                    return;
                }
                // A success with a null res reports nothing beyond hiding the dialog.
                if (result.res != null) {
                    getView().submitProgressResult(result.res, true);
                }
            }

            @Override
            public void onError(ResponeThrowable throwable) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                if (!isNeedCallBack) {
                    return;
                }
                getView().showToastMsg(throwable.sMessage);
                // A failure reaches the view as a null reward with false, while a success passes a
                // non-null reward with true.
                getView().submitProgressResult(null, false);
            }
        });
    }
}
