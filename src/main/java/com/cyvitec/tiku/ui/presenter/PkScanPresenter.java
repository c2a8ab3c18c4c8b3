/*
 * Sends a question error report and tells the PK scan screen whether it was accepted. The static
 * report builds the request and sets its schedulers; reportError subscribes to it and maps success
 * and failure to two view calls, ignoring what the reply holds. attachView sets the view,
 * detachView clears it, and each callback checks it first.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.PkScanView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Reports an error in a PK question: its type, the user's words and the screen size ("w*h").
 */
public class PkScanPresenter {
    private final ApiService apiService;
    private PkScanView view;

    @Inject
    public PkScanPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(PkScanView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The report of an error in a question, answered on the main thread; the wrong questions'
     * screen sends the same.
     */
    static Observable<Result<Void>> report(ApiService apiService, String questionId, int type, String content, String div) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("qid", questionId);
        params.put("type", String.valueOf(type));
        // A null content is sent as an empty string; questionId and div go in as given.
        params.put("content", content == null ? "" : content);
        params.put("div", div);
        // Only the schedulers are set here; the caller subscribes and handles the result.
        return apiService.reportQuestion(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void reportError(String questionId, int type, String content, String res) {
        // res is passed as report's div argument.
        report(apiService, questionId, type, content, res).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (view != null) {
                    view.onReportAccepted();
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                // The error's message is not shown; the view only learns that the report failed.
                if (view != null) {
                    view.onReportFailed();
                }
            }
        });
    }
}
