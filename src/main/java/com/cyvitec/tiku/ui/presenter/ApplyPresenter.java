/*
 * Loads the user's applications off the main thread and shows them in the view. To withdraw one,
 * it posts the group id signed through RequestHeaderUtil, then reloads the list. The view is held
 * between attachView and detachView, and every callback drops its result when the view has been
 * detached.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.ApplyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The groups the user has applied to join; a row's message (the group's id) withdraws that
 * application.
 */
public class ApplyPresenter {
    private final ApiService apiService;
    /**
     * Null before attachView and after detachView.
     */
    private ApplyView view;

    @Inject
    public ApplyPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(ApplyView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadMyApplies() {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the view is touched.
        apiService.getMyApplies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Page<TeamInfo>>>() {
                    @Override
                    protected void onSuccess(Result<Page<TeamInfo>> result) {
                        if (view == null) {
                            return;
                        }
                        view.onDataLoaded();
                        // A missing res, a missing list and an empty list all show the empty
                        // state.
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            view.showEmptyState();
                        } else {
                            view.showContentState();
                            view.showTeams(result.res.list);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            // Errors end the refresh and show the error state, without a toast.
                            view.onDataLoaded();
                            view.showErrorState();
                        }
                    }
                });
    }

    public void handleMessage(String teamId) {
        // Needs an attached view, because view is used here before any null check.
        view.showLoading();
        TreeMap<String, String> params = new TreeMap<>();
        // "tid" carries the group id and is the request's only parameter.
        params.put("tid", teamId);
        apiService.cancelApply(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // Reloading makes the withdrawn group leave the list.
                        if (view != null) {
                            view.hideLoading();
                            loadMyApplies();
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            // The failure's message is shown and the list is left as it was.
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
