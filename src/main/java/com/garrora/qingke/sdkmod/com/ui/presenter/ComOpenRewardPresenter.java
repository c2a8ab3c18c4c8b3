/*
 * Presenter for reward screens with two requests that build parameters and pick endpoints the same
 * way. lessonid and nodeid are sent only when non-empty. An empty lessionId selects the LESSON
 * constant, and a non-empty one selects the CLASS constant. On success the view gets kind 2 when
 * lessionId is set, else kind 1 when only nodeId is set. Each callback returns early if the view
 * is gone, otherwise it hides the loading dialog first.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;
import com.garrora.qingke.sdkmod.com.ui.activity.ComOpenRewardActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComOpenRewardContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ComOpenRewardPresenter extends BaseQkPresenter<ComOpenRewardContract.View, ComOpenRewardActivity> implements ComOpenRewardContract.Presenter {

    @Inject
    public ComOpenRewardPresenter() {
    }

    @Override
    public void getPreRewardList(String lessionId, String nodeId) {
        // If both ids are empty, the request is sent with no query parameters.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessionId)) {
            params.put("lessonid", lessionId);
        }
        if (!TextUtils.isEmpty(nodeId)) {
            params.put("nodeid", nodeId);
        }
        // Example: lessionId "" with nodeId "n1" goes to GET_LESSON_PROGESS with only nodeid;
        // lessionId "L1" goes to GET_CLASS_PROGESS.
        QkOkhttp.<Result<ClassProgressInfo>>get(TextUtils.isEmpty(lessionId) ? StudyConstant.GET_LESSON_PROGESS : StudyConstant.GET_CLASS_PROGESS)
                .params(params)
                .converter(new JsonConvert<Result<ClassProgressInfo>>(new TypeToken<Result<ClassProgressInfo>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<ClassProgressInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassProgressInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable t) {
                        // The view may have detached while the request was in flight, so the
                        // callback stops here instead of touching it.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // getPreRewardList never shows a loading dialog itself, yet both of its
                        // callbacks hide one.
                        getView().onGetPreRewardListFailed();
                    }

                    @Override
                    protected void onSuccess(Result<ClassProgressInfo> t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // lessionId wins when both ids are set, so the result is kind 2. When both
                        // are empty, only the dialog is hidden and no success callback fires.
                        if (!TextUtils.isEmpty(lessionId)) {
                            getView().onGetPreRewardListSuccess(2, t.res);
                        } else if (!TextUtils.isEmpty(nodeId)) {
                            getView().onGetPreRewardListSuccess(1, t.res);
                        }
                    }
                });
    }

    @Override
    public void openReward(String lessionId, String nodeId) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(lessionId)) {
            params.put("lessonid", lessionId);
        }
        if (!TextUtils.isEmpty(nodeId)) {
            params.put("nodeid", nodeId);
        }
        // The dialog is shown after the params are built, and the subscribe callbacks below always
        // hide it.
        getView().showLoadingDialog();
        // Uses the same endpoint rule as getPreRewardList: an empty lessionId picks
        // GET_LESSON_REWARD, otherwise GET_CLASS_REWARD.
        QkOkhttp.<Result<RewardRes>>get(TextUtils.isEmpty(lessionId) ? StudyConstant.GET_LESSON_REWARD : StudyConstant.GET_CLASS_REWARD)
                .params(params)
                .converter(new JsonConvert<Result<RewardRes>>(new TypeToken<Result<RewardRes>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<RewardRes>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<RewardRes>>() {
                    @Override
                    protected void onError(ResponeThrowable t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().onOpenRewardFailed();
                    }

                    @Override
                    protected void onSuccess(Result<RewardRes> t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // Uses the same kind mapping as the progress request: 2 for a lesson id, 1
                        // for a node-only request.
                        if (!TextUtils.isEmpty(lessionId)) {
                            getView().onOpenRewardSuccess(2, t.res);
                        } else if (!TextUtils.isEmpty(nodeId)) {
                            getView().onOpenRewardSuccess(1, t.res);
                        }
                    }
                });
    }
}
