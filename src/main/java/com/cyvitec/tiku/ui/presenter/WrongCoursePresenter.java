/*
 * Pages through one course's wrong questions and deletes single questions for a list view. The
 * static questions helper builds the query and sets the threading, so callers here and in
 * WrongScanPresenter only subscribe. loadQuestions treats the first page, skip 0, differently from
 * later ones in both its empty and its error handling. Every callback first checks that a view is
 * still attached. deleteQuestion, however, calls showLoading before its request, so it needs a
 * view.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.ListLoadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A course's wrong questions, a page at a time, and removing one of them.
 */
public class WrongCoursePresenter {
    private final ApiService apiService;
    private ListLoadView view;

    @Inject
    public WrongCoursePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(ListLoadView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * One page of a grade's course's wrong questions; shared with WrongScanPresenter.
     */
    static Observable<Result<Page<QuestionW>>> questions(ApiService apiService, int psize, int skip, String grade, String cid) {
        // Values go as strings in an unsigned query map; the delete below signs a TreeMap instead.
        Map<String, String> query = new HashMap<>();
        query.put("psize", String.valueOf(psize));
        query.put("skip", String.valueOf(skip));
        query.put("grade", grade);
        query.put("cid", cid);
        // Subscription runs on the io scheduler and results arrive on the main thread, so the
        // callbacks may touch the view.
        return apiService.getWrongQuestions(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void loadQuestions(int psize, final int skip, String grade, String cid) {
        questions(apiService, psize, skip, grade, cid).subscribe(new BaseRxObserver<Result<Page<QuestionW>>>() {
            @Override
            protected void onSuccess(Result<Page<QuestionW>> result) {
                if (view == null) {
                    return;
                }
                view.onDataLoaded();
                // A missing page or list becomes an empty list, so the view always receives a
                // non-null list.
                List<QuestionW> list = result.res == null || result.res.list == null
                        ? new ArrayList<QuestionW>() : result.res.list;
                // Only an empty first page shows the empty state. Example: skip 0 with no rows
                // shows the empty state, while skip 40 with no rows keeps the content state and
                // passes an empty list to onQuestionsLoaded.
                if (skip == 0 && list.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                }
                view.onQuestionsLoaded(list);
            }

            @Override
            protected void onError(ResponeThrowable e) {
                if (view != null) {
                    view.onDataLoaded();
                    // A failed first page shows the error state. A failed later page only toasts
                    // and keeps the current state.
                    if (skip == 0) {
                        view.showErrorState();
                    } else {
                        view.showToastMsg(e.sMessage);
                    }
                }
            }
        });
    }

    public void deleteQuestion(final String questionId) {
        view.showLoading();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("qid", questionId);
        // The question id is the only field. On success the same id is passed back to the view.
        apiService.deleteWrongQuestion(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        if (view != null) {
                            view.hideLoading();
                            view.onQuestionDeleted(questionId);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.onDeleteFailed();
                        }
                    }
                });
    }
}
