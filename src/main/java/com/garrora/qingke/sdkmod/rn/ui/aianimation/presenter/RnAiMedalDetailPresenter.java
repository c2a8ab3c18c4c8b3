/*
 * Loads one medal's details and passes them to the view. getMedalInfo shows the loading dialog
 * when a view is attached, sends a GET with the medal id, parses the JSON into a Result of
 * AiMedalEntity on an I/O thread, and handles the outcome on the main thread with the view's
 * lifecycle transformer applied. Both callbacks check for a view before touching it and then hide
 * the dialog; a success with no res is reported with a fixed toast instead of reaching
 * onMedalInfoSuccess.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnMedalDetailContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The activity type is the general BaseQkActivity, so any activity of that kind can host this
 * presenter.
 */
public class RnAiMedalDetailPresenter extends BaseQkPresenter<RnMedalDetailContract.View, BaseQkActivity>
        implements RnMedalDetailContract.Presenter {

    @Inject
    public RnAiMedalDetailPresenter() {

    }

    @Override
    public void getMedalInfo(String rewardId) {
        if (getView()!=null){
            getView().showLoadingDialog();
        }

        QkOkhttp
                .<Result<AiMedalEntity>>get(RnUrl.medal_detail)
                .params("medalid",rewardId)
                .converter(new JsonConvert<Result<AiMedalEntity>>(new TypeToken<Result<AiMedalEntity>>(){}.getType()))
                .adapt(new ObservableBody<Result<AiMedalEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiMedalEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // With no view attached, the error is dropped without any message.
                        if (getView()!=null){
                            getView().hideLoadingDialog();
                            getView().showToastMsg(throwable.getMessage());
                        }
                    }

                    @Override
                    protected void onSuccess(Result<AiMedalEntity> aiMedalEntityResult) {

                        // The reply is ignored when the view has gone, so nothing reaches a
                        // detached screen.
                        if (getView()==null){
                            return;
                        }
                        getView().hideLoadingDialog();
                        // An empty res stops here with a fixed toast; onMedalInfoSuccess is only
                        // ever given a non-null entity.
                        if (aiMedalEntityResult.res==null){
                            getView().showToastMsg("服务器没有返回数据");
                            return;
                        }
                        getView().onMedalInfoSuccess(aiMedalEntityResult.res);
                    }
                });

    }
}
