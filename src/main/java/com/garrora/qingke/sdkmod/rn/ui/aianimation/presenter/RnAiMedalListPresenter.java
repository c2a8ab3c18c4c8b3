/*
 * Fetches the medal list for a lesson within a packet and hands it to the view. getMedalList shows
 * the loading dialog, sends a GET with both ids, parses the JSON into a Result of AiMedalList on
 * an I/O thread, and handles the outcome on the main thread with the view's lifecycle transformer
 * applied. Success and error both hide the dialog; errors are toasted, while a reply without res
 * is dropped without a message.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalList;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiMedalListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The activity type is BaseQkRyActivity, so any activity of that kind can host this presenter.
 */
public class RnAiMedalListPresenter extends BaseQkPresenter<RnAiMedalListContract.View, BaseQkRyActivity>
        implements RnAiMedalListContract.Presenter {

    @Inject
    public RnAiMedalListPresenter() {

    }

    @Override
    public void getMedalList(String packetId, String lessonId) {
        // getView() is used without a null check here and in both callbacks, so a view must stay
        // attached until the reply arrives.
        getView().showLoadingDialog();
        QkOkhttp
                .<Result<AiMedalList>>get(RnUrl.rn_get_medal_list)
                .params("lessonid",lessonId)
                .params("packetid",packetId)
                .converter(new JsonConvert<Result<AiMedalList>>(new TypeToken<Result<AiMedalList>>(){}.getType()))
                .adapt(new ObservableBody<Result<AiMedalList>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiMedalList>>() {
                    @Override
                    protected void onSuccess(Result<AiMedalList> aiMedalListResult) {
                        getView().hideLoadingDialog();
                        // A null res is ignored without a message, so the view gets no callback at
                        // all in that case.
                        if (aiMedalListResult.res != null){
                            getView().onMedalListResult(aiMedalListResult.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }
                });

    }
}
