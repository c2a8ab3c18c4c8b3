/*
 * Loads the current user's comments in pages through ApiService and hands the outcome to an
 * attached CommentView. The request runs on the io scheduler and its results come back on the main
 * thread. attachView has to come first, and after detachView any late result is dropped. A call
 * with skip 0 is the first load, so its failure shows a full error state; a later page's failure
 * only shows a toast.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.MyComment;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.CommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The user's comments on group notes, a page at a time.
 */
public class CommentPresenter {
    private final ApiService apiService;
    private CommentView view;

    @Inject
    public CommentPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(CommentView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadComments(int psize, final int skip) {
        Map<String, String> query = new HashMap<>();
        query.put("psize", String.valueOf(psize));
        query.put("skip", String.valueOf(skip));
        apiService.getMyComments(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Page<MyComment>>>() {
                    @Override
                    protected void onSuccess(Result<Page<MyComment>> result) {
                        // The view may have been detached while the request ran; then the result
                        // is dropped without a trace.
                        if (view == null) {
                            return;
                        }
                        view.onDataLoaded();
                        // A missing page or a missing list counts as an empty list, so
                        // showComments never gets null.
                        List<MyComment> list = result.res == null || result.res.list == null
                                ? new ArrayList<MyComment>() : result.res.list;
                        // An empty later page ends paging. An empty first page still goes to
                        // showComments, so the view gets an empty list rather than a "no more"
                        // signal.
                        if (skip > 0 && list.isEmpty()) {
                            view.onNoMoreData();
                            return;
                        }
                        view.showComments(list);
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.onDataLoaded();
                            if (skip == 0) {
                                view.showErrorState();
                            } else {
                                view.showToastMsg(e.sMessage);
                            }
                        }
                    }
                });
    }
}
