/*
 * Serves a viewer that steps through wrong questions one by one. It fetches further pages through
 * WrongCoursePresenter.questions and sends error reports through PkScanPresenter.report. Both
 * calls check that a view is still attached before reporting back, and neither shows a loading
 * state.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.WrongScanView;

import javax.inject.Inject;

/**
 * Paging through wrong questions one by one, and reporting an error found in one.
 */
public class WrongScanPresenter {
    private final ApiService apiService;
    private WrongScanView view;

    @Inject
    public WrongScanPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(WrongScanView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadQuestions(int psize, int skip, String grade, String cid) {
        // The shared helper sets the threading, so these callbacks run on the main thread.
        WrongCoursePresenter.questions(apiService, psize, skip, grade, cid).subscribe(new BaseRxObserver<Result<Page<QuestionW>>>() {
            @Override
            protected void onSuccess(Result<Page<QuestionW>> result) {
                if (view == null) {
                    return;
                }
                // A null page, a null list and an empty list all end paging through
                // onNoMoreQuestions, so the view is never handed an empty list here.
                if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                    view.onNoMoreQuestions();
                } else {
                    view.onMoreQuestions(result.res.list);
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    // A failure only toasts. onNoMoreQuestions is not called, so a failed page is
                    // not treated as the end.
                    view.showToastMsg(e.sMessage);
                }
            }
        });
    }

    /**
     * Sends the report with the error type, the user's words and the screen size ("w*h").
     */
    public void submitReport(String questionId, int type, String comment, String div) {
        // The outcome reaches the view only as accepted or failed; no server message is shown.
        PkScanPresenter.report(apiService, questionId, type, comment, div).subscribe(new BaseRxObserver<Result<Void>>() {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (view != null) {
                    view.onFeedbackAccepted();
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.onFeedbackFailed();
                }
            }
        });
    }
}
