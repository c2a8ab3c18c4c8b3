/*
 * Loads a video study node and submits watch progress for a view bound through
 * CheSynBgVideoContract. getPureVideoInfo sends a GET with the node id on an IO thread and
 * delivers the result on the main thread. The request is tied to the view's lifecycle, and a
 * loading dialog stays up until one of its callbacks runs. submitVideoProgress builds a StudyRec
 * whose mainlearn field is a JSON-serialized MainLearn and passes it to SubStudyRecUtil.
 * SubStudyRecUtil reports back through anonymous callbacks that return early when getView() is
 * null.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.moe.ui.contract.CheSynBgVideoContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CheSynBgVideoPresenter extends BaseQkPresenter<CheSynBgVideoContract.View, BaseQkActivity>
        implements CheSynBgVideoContract.Presenter {

    @Inject
    public CheSynBgVideoPresenter() {

    }

    @Override
    public void getPureVideoInfo(String nodeId) {
        getView().showLoadingDialog();
        // An anonymous TypeToken subclass gives JsonConvert the full Result<GeneralNodeEntity>
        // type, which a class literal would lose to erasure. compose applies the view's lifecycle
        // transformer before subscribing.
        QkOkhttp.<Result<GeneralNodeEntity>>get(StudyConstant.STUDY_PURE_VIDEO)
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
                        CheSynBgVideoPresenter.this.getView().hideLoadingDialog();
                        CheSynBgVideoPresenter.this.getView().showToastMsg(throwable.getMessage());
                        CheSynBgVideoPresenter.this.getView().getPureVideoFail();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> generalNodeEntityResult) {
                        CheSynBgVideoPresenter.this.getView().hideLoadingDialog();
                        // A successful response still counts as a failure when res or res.resource
                        // is null, so getPureVideoInfo only receives an entity with a non-null
                        // resource.
                        if (generalNodeEntityResult.res == null ||
                                generalNodeEntityResult.res.resource == null) {
                            CheSynBgVideoPresenter.this.getView().getPureVideoFail();
                        } else {
                            CheSynBgVideoPresenter.this.getView().getPureVideoInfo(generalNodeEntityResult.res);
                        }
                    }
                });
    }

    @Override
    public void submitVideoProgress(String nodeid, String videoId, int watchTime, boolean isFinish, boolean isShowLoading, boolean isCallbackResult) {
        // Progress is all or nothing. For example, isFinish=false with watchTime=45 sends progress
        // 0 and isfinish 0, while isFinish=true sends 100 and 1.
        StudyRec studyRec = new StudyRec();
        studyRec.nodeid = nodeid;
        studyRec.progress = isFinish ? 100 : 0;
        studyRec.mainlearntype = 1;//视频类学习任务
        //学习完成需要上传为100%进度
        MainLearn mainLearn = new MainLearn(videoId, watchTime);
        mainLearn.isfinish = isFinish ? 1 : 0;
        // mainlearn holds MainLearn serialized to a JSON string, not the object itself.
        studyRec.mainlearn = GsonUtil.GsonString(mainLearn);
        // The dialog is shown only on request. The callbacks also hide it when only
        // isCallbackResult is true, even if it was never shown here.
        if (isShowLoading) {
            getView().showLoadingDialog();
        }
        SubStudyRecUtil.recordSubmitSchedule(getView(), isCallbackResult, studyRec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable throwable) {
                // The submission can finish after the view has detached, so each callback does
                // nothing when getView() is null.
                if (getView() == null) return;
                if (isShowLoading || isCallbackResult) getView().hideLoadingDialog();
                // The error toast and the view notification happen only when a result callback was
                // requested. Otherwise a failed submission stays silent.
                if (isCallbackResult) {
                    //提交报错
                    getView().showToastMsg(throwable.sMessage);
                    getView().submitProgressResult(isCallbackResult);
                }
            }

            @Override
            public void onSuccess(@Nullable Result<RewardRes> resultBase) {
                if (getView() == null) return;
                if (isShowLoading || isCallbackResult) getView().hideLoadingDialog();
                // The RewardRes in resultBase is not forwarded. The view receives only the
                // isCallbackResult flag.
                if (isCallbackResult) {
                    getView().submitProgressResult(isCallbackResult);
                }
            }


        });
    }
}
