/*
 * Presenter that fetches the user's recent contacts from ApiService and passes them to a
 * RelevantView it holds itself; attach and detach only set or clear that view, and callbacks that
 * find it cleared do nothing.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Relevant;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.RelevantView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * The people the user met lately; an empty answer shows the screen's empty view.
 */
public class RelevantPresenter {
    private final ApiService apiService;
    private RelevantView view;

    @Inject
    public RelevantPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(RelevantView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * No loading indicator is shown, and the call takes no parameters or signature; it runs on the
     * io scheduler and reports on the main thread.
     */
    public void loadRelevants() {
        apiService.getRelevants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<List<Relevant>>>() {
                    @Override
                    protected void onSuccess(Result<List<Relevant>> result) {
                        if (view != null) {
                            // result.res goes through unchecked, so a null list reaches the view
                            // as null.
                            view.onRelevantsLoaded(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
