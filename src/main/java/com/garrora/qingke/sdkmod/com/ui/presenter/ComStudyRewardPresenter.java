/*
 * Fetches a lesson's reward progress and claims its reward over HTTP, passing each parsed result
 * to the attached view. Both requests follow the same pipeline. Each shows a loading dialog, sends
 * lessonid as a query parameter, and parses the body into a Result wrapper. The request runs on
 * the IO scheduler, delivers on the Android main thread, and is tied to the view's lifecycle. The
 * view must be attached before either method is called, because both call getView() straight away
 * and again in every callback.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyRewardContract;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ComStudyRewardPresenter extends BaseQkPresenter<ComStudyRewardContract.View, ComStudyRewardFragment>
        implements ComStudyRewardContract.presenter {

    @Inject
    public ComStudyRewardPresenter() {

    }


    @Override
    public void getRewardProgress(String lessonId) {
        // The dialog is shown before subscribing, so every outcome path below must hide it; both
        // onError and onSuccess do so first.
        getView().showLoadingDialog();
        // The anonymous TypeToken subclass keeps the full generic type Result<ClassProgressInfo>
        // at runtime, which erasure would otherwise drop, so JsonConvert can parse the nested
        // type.
        QkOkhttp.get(StudyConstant.GET_CLASS_PROGESS).params("lessonid", lessonId).converter(new JsonConvert<Result<ClassProgressInfo>>(new TypeToken<Result<ClassProgressInfo>>() {
        }.getType())).adapt(new ObservableBody()).subscribeOn(Schedulers.io())
                //回调主线程
                .observeOn(AndroidSchedulers.mainThread())
                //绑定生命周期
                .compose(getView().getBindToLifecycle())
                //订阅
                .subscribe(new BaseRxObserver<Result<ClassProgressInfo>>() {
                    @Override
                    public void onSubscribe( Disposable d) {
                        // The subscription is also registered in the inherited disposables
                        // container, in addition to the lifecycle binding composed above.
                        disposables.add(d);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        // The toast wording differs between the two requests; the log line carries
                        // the exception message for diagnosis.
                        getView().showToastMsg("获取奖励数据失败");
                        Logger.e("ComStudyRewardPresenter", "get reward progress fail:" + ex.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<ClassProgressInfo> classProgressResult) {
                        getView().hideLoadingDialog();
                        // Only the res payload of the Result wrapper reaches the view. It is
                        // passed without a check, so the view receives null when the response has
                        // no payload.
                        getView().rewardProgressCallback(classProgressResult.res);

                    }
                });
    }

    @Override
    public void getReward(String lessonId) {
        getView().showLoadingDialog();
        // Same pipeline as getRewardProgress but against the reward endpoint, parsing into
        // Result<RewardRes>.
        QkOkhttp.get(StudyConstant.GET_CLASS_REWARD).params("lessonid", lessonId).converter(new JsonConvert<Result<RewardRes>>(new TypeToken<Result<RewardRes>>() {
        }.getType())).adapt(new ObservableBody()).subscribeOn(Schedulers.io())
                //回调主线程
                .observeOn(AndroidSchedulers.mainThread())
                //绑定生命周期
                .compose(getView().getBindToLifecycle())
                //订阅
                .subscribe(new BaseRxObserver<Result<RewardRes>>() {
                    @Override
                    public void onSubscribe( Disposable d) {
                        // The subscription is kept in the shared disposables container, as in
                        // getRewardProgress.
                        disposables.add(d);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg("获取奖励失败");
                        Logger.e("ComStudyRewardPresenter", "get reward fail:" + ex.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<RewardRes> rewardResResult) {
                        getView().hideLoadingDialog();
                        // The unwrapped res, possibly null, goes to the view's reward-obtained
                        // callback rather than the progress callback.
                        getView().rewardObtainCallback(rewardResResult.res);
                    }
                });
    }
}
