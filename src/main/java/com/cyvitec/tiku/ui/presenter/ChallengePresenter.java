/*
 * Fetches a PK's questions and hands them to the ChallengeHostView. It then submits the user's
 * answers in a signed POST and passes the whole result back. The view is held between attachView
 * and detachView, and each callback checks it first. A failed or incomplete load cancels the
 * screen, while a failed submit only shows the message.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.pk.ChallengeResult;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.contract.ChallengeHostView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A challenge of another user's PK: its questions with that user's answers, then the user's own
 * answers submitted against them. A challenge that cannot be loaded closes the screen.
 */
public class ChallengePresenter {
    private final ApiService apiService;
    /**
     * Null when detached; callbacks that find it null do nothing.
     */
    private ChallengeHostView view;

    @Inject
    public ChallengePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(ChallengeHostView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Shows no loading dialog itself, but both callbacks hide it.
     */
    public void getChallenge(String pkId, String pkUid) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        params.put("uid", pkUid);
        // This query is sent without a signature, unlike commitChallenge.
        apiService.getPkQuestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<QuestionsW>>() {
                    @Override
                    protected void onSuccess(Result<QuestionsW> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // If any one of res, its list or its user is missing, the challenge is
                        // cancelled.
                        if (result.res == null || result.res.list == null || result.res.user == null) {
                            view.onCancel();
                        } else {
                            view.onQuestionsLoaded(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            // On error, the message is shown before the screen is cancelled.
                            view.showToastMsg(e.sMessage);
                            view.onCancel();
                        }
                    }
                });
    }

    /**
     * answers is the JSON of the answer list; times the seconds taken, count the questions.
     */
    public void commitChallenge(String pkId, String uid, String pkUid, String times, String count,
                                String cid, String answers) {
        // The caller's names map to the server's keys; for example, count goes as nums and pkUid
        // as pkuid.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pkid", pkId);
        params.put("uid", uid);
        params.put("pkuid", pkUid);
        params.put("times", times);
        params.put("nums", count);
        params.put("cid", cid);
        params.put("answer", answers);
        // The sorted TreeMap goes both as the form and to postSign for the header.
        apiService.commitChallenge(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<ChallengeResult>>() {
                    @Override
                    protected void onSuccess(Result<ChallengeResult> result) {
                        if (view != null) {
                            // The Result is passed whole; the view decides from it whether the
                            // submit succeeded.
                            view.onResult(result);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            // There is no cancel here, so after a failed submit the screen stays
                            // open.
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
