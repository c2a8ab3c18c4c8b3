/*
 * Presenter for a study ranking screen, built on the shared course-study presenter. getRankList
 * fetches a lesson's ranking on an IO thread and delivers it on the main thread. It is bound to
 * the view lifecycle and shows a loading dialog for the duration of the request. likeOrCanSuc only
 * relays an operation type to the view.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.entity.RankRes;
import com.garrora.qingke.sdkmod.moe.ui.contract.MoeStudyRankContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class MoeStudyRankPresenter extends CheSynBaseCourseStudyPresenter<MoeStudyRankContract.View> {


    @Inject
    public MoeStudyRankPresenter(){

    }

    /**
     * No request is made here; operationType is handed to the view unchanged.
     */
    @Override
    public void likeOrCanSuc(int operationType) {
       getView().likeOrCanSuc(operationType);
    }


    public void getRankList(String lessonId) {
        getView().showLoadingDialog();
        // An anonymous TypeToken keeps the Result<RankRes> generic type for the JSON converter,
        // and the view's lifecycle transformer is composed in before subscribing.
        QkOkhttp.<Result<RankRes>>get(MoeUrl.record_getrank)
                .params("lessonid",lessonId)
                .converter(new JsonConvert<Result<RankRes>>(new TypeToken<Result<RankRes>>() {}.getType()))
                .adapt(new ObservableBody<Result<RankRes>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<RankRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // After hiding the dialog, errors show only throwable.sMessage as a toast.
                        // The view gets no separate failure callback.
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<RankRes> rankResResult) {
                        getView().hideLoadingDialog();
                        // When res is null, rankList is skipped, so the view is not told about a
                        // missing ranking beyond the dialog closing.
                        if(rankResResult.res != null ){
                            getView().rankList(rankResResult.res);
                        }
                    }
                });
    }
}
