/*
 * Presenter that pages through the user's answer records via ApiService and drives a RecordView it
 * holds itself. Each load ends with onDataLoaded on success or failure; success then leads to
 * content or, for an empty later page, to the no-more-data state, and failure leads to the error
 * state. Results arriving after detachView are dropped.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.RecordEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.RecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The user's answer records of one type, a page at a time (skip = page index times page size).
 * An empty page after the first ends the loading at the bottom.
 */
public class RecordPresenter {
    private final ApiService apiService;
    private RecordView view;

    @Inject
    public RecordPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(RecordView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * pageIndex is final because the observer reads it to tell the first page from later ones.
     */
    public void loadRecords(int type, final int pageIndex, int pageSize) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(type));
        // skip counts records, not pages: pageIndex 2 with pageSize 20 sends skip 40 and psize 20.
        params.put("skip", String.valueOf(pageIndex * pageSize));
        params.put("psize", String.valueOf(pageSize));
        apiService.getRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<RecordEntity>>() {
                    @Override
                    protected void onSuccess(Result<RecordEntity> result) {
                        if (view == null) {
                            return;
                        }
                        view.onDataLoaded();
                        RecordEntity entity = result.res;
                        // Only later pages can end the list; an empty or null first page still
                        // reaches showContentState and onRecordsLoaded, so the view must handle a
                        // null entity or an empty list there.
                        if (pageIndex > 0 && (entity == null || entity.list == null || entity.list.isEmpty())) {
                            view.onNoMoreData();
                            return;
                        }
                        view.showContentState();
                        view.onRecordsLoaded(entity);
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.onDataLoaded();
                            view.showErrorState();
                        }
                    }
                });
    }
}
