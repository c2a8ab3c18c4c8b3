/*
 * Loads a video node's data for the pure-video screen and submits watch progress. getPureVideoInfo
 * picks one of two endpoints by node type. It caches a successful result in studyPureVideoInfo,
 * where the getter can read it, and reports failure to the view when the request fails or returns
 * no resource. submitVideoProgress hands the record to SubStudyRecUtil and tells the view to
 * continue with the same isClose flag on either outcome.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyPureVideoContract;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ComStudyPureVideoPresenter extends BaseQkPresenter<ComStudyPureVideoContract.View, ComStudyPureVideoActivity>
        implements ComStudyPureVideoContract.Presenter {

    /**
     * 录播视频/活动回放
     */
    private GeneralNodeEntity studyPureVideoInfo;

    @Inject
    public ComStudyPureVideoPresenter() {

    }

    /**
     * Returns the last node that loaded with a resource. It is null before any such load, and a
     * later failed load leaves the previous value in place.
     */
    public GeneralNodeEntity getStudyPureVideoInfo() {
        return studyPureVideoInfo;
    }

    /**
     * When nodeType equals "ND4084003" the request goes to COURSE_LIVE_BACK, otherwise to
     * STUDY_PURE_VIDEO; msgId is sent as nodeid in both cases.
     */
    @Override
    public void getPureVideoInfo(String msgId, String nodeType) {
        getView().showLoadingDialog();
        QkOkhttp.
                <Result<GeneralNodeEntity>>get(TextUtils.equals(nodeType, "ND4084003") ? StudyConstant.COURSE_LIVE_BACK : StudyConstant.STUDY_PURE_VIDEO)
                .params("nodeid", msgId)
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
                        getView().getPureVideoFail();
                    }

                    @Override
                    protected void onSuccess(Result<GeneralNodeEntity> result) {
                        getView().hideLoadingDialog();
                        // A body without resource counts as a failure, so the cache is set only
                        // when a resource is present.
                        if (result.res == null || result.res.resource == null) {
                            getView().getPureVideoFail();
                            return;
                        }

                        studyPureVideoInfo = result.res;
                        getView().getPureVideoInfo(result.res);
                    }
                });
    }

    /**
     * Shows the loading dialog and passes the view, fromPause and the record to
     * SubStudyRecUtil.recordSubmitSchedule. Both callbacks hide the dialog and call
     * submitProgressResult(isClose), so a failed submission still lets the view go on. On error
     * the toast text comes from the throwable's sMessage field.
     */
    @Override
    public void submitVideoProgress(StudyRec studyRec, boolean isClose, boolean fromPause) {
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitSchedule(getView(), fromPause, studyRec, new SubStudyRecUtil.DefaultSubStudyRecCall<Result<RewardRes>>() {
            @Override
            public void onError(ResponeThrowable throwable) {
                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.sMessage);
                getView().submitProgressResult(isClose);
            }

            @Override
            public void onSuccess(@Nullable Result<RewardRes> response) {
                getView().hideLoadingDialog();
                getView().submitProgressResult(isClose);
            }
        });
    }
}
