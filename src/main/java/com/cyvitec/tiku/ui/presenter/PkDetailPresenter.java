/*
 * Fetches the questions of one PK by its id and hands them to the screen, with a loading view
 * around the request. The request runs on the io scheduler and replies on the main thread; both
 * outcomes hide the loading view, and an error also shows its message. attachView sets the view
 * field and detachView clears it, and each callback checks it so a reply after detach is ignored.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.PkDetailNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The questions of a finished PK with both players' answers.
 */
public class PkDetailPresenter {
    private final ApiService apiService;
    private PkDetailNavigator view;

    @Inject
    public PkDetailPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(PkDetailNavigator view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void getPkDetail(String pkId) {
        if (view != null) {
            view.showLoading();
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        apiService.getPkQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<QuestionsW>>() {
                    @Override
                    protected void onSuccess(Result<QuestionsW> result) {
                        if (view != null) {
                            view.hideLoading();
                            // res is passed on as it came, with no null check here, so the
                            // navigator receives whatever the reply holds, null included.
                            view.onQuestionsLoaded(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
