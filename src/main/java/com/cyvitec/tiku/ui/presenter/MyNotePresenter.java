/*
 * Loads the user's note summary on each getMyNotes call over HTTP on the io scheduler and turns
 * the reply into one of three screen states on the main thread. The screen sets the view with
 * attachView and clears it with detachView; every callback checks it first, so a reply that
 * arrives after detach is dropped. On every reply the view's onDataLoaded runs before the state is
 * chosen: empty, content with the notes, or error.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.MyNoteEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.MyNoteView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The user's notes, counted by course.
 */
public class MyNotePresenter {
    private final ApiService apiService;
    private MyNoteView view;

    @Inject
    public MyNotePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(MyNoteView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void getMyNotes() {
        apiService.getMyNotes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<MyNoteEntity>>() {
                    @Override
                    protected void onSuccess(Result<MyNoteEntity> result) {
                        if (view == null) {
                            return;
                        }
                        view.onDataLoaded();
                        // A null res, a null list or an empty list all count as empty; for example
                        // a reply whose list has 0 entries shows the empty state and never calls
                        // showNotes.
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            view.showEmptyState();
                        } else {
                            view.showContentState();
                            view.showNotes(result.res);
                        }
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
