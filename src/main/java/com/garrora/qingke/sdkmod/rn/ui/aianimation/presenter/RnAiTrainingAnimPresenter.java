/*
 * Loads the competition data for one training node and delivers it to the view. getCompetitionInfo
 * shows the loading dialog when a view is attached, sends a GET with the node id, parses the JSON
 * into a Result of AiCompetitionEntity on an I/O thread, and handles the outcome on the main
 * thread with the view's lifecycle transformer applied. Both callbacks return early when no view
 * is attached, then hide the dialog; errors are toasted, and only a non-null Result with a
 * non-null res reaches onGetNodeInfoSuccess.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import android.annotation.SuppressLint;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompetitionEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiTrainingAnimContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RnAiTrainingAnimPresenter extends BaseQkPresenter<RnAiTrainingAnimContract.View,RnAiTrainingAnimActivity>
        implements  RnAiTrainingAnimContract.Presenter{

    @Inject
    public RnAiTrainingAnimPresenter() {

    }



    /**
     * attachView only passes the view and activity on to BaseQkPresenter; the annotation turns off
     * lint's CheckResult warning, which flags ignored return values.
     */
    @SuppressLint("CheckResult")
    @Override
    public void attachView(RnAiTrainingAnimContract.View view, RnAiTrainingAnimActivity activity) {
        super.attachView(view, activity);
    }

    @Override
    public void getCompetitionInfo(String id) {
        if (getView()!=null){
            getView().showLoadingDialog();
        }
        QkOkhttp
                .<Result<AiCompetitionEntity>>get(RnUrl.get_ai_competition)
                .params("nodeid",id)
                .converter(new JsonConvert<Result<AiCompetitionEntity>>(new TypeToken<Result<AiCompetitionEntity>>(){}.getType()))
                .adapt(new ObservableBody<Result<AiCompetitionEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiCompetitionEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView()==null){
                            return;
                        }
                        getView().hideLoadingDialog();
                        // The toast shows the throwable's sMessage field.
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<AiCompetitionEntity> aiCompetitionEntityResult) {
                        if (getView()==null){
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A null Result ends here after the dialog is hidden, with no message to
                        // the user.
                        if (aiCompetitionEntityResult==null){
                            return;
                        }
                        // A reply without res is dropped silently, so onGetNodeInfoSuccess only
                        // ever receives a non-null entity.
                        if (aiCompetitionEntityResult.res!=null){
                            getView().onGetNodeInfoSuccess(aiCompetitionEntityResult.res);
                        }
                    }
                });
    }
}
