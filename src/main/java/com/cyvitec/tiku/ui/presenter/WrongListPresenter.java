/*
 * Loads the courses in the user's wrong-question book into its view. The request is subscribed on
 * the io scheduler and results are delivered on the main thread. A result that arrives after the
 * view is detached is dropped.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.wrong.WrongList;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.WrongListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The courses of the user's wrong-question book. A silent load (after a change elsewhere) shows no
 * loading dialog; the list is replaced either way.
 */
public class WrongListPresenter {
    private final ApiService apiService;
    private WrongListView view;

    @Inject
    public WrongListPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void attachView(WrongListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadWrongList(final boolean silent) {
        // A silent load shows no loading, yet hideLoading is still called when the answer arrives,
        // in both callbacks.
        if (!silent && view != null) {
            view.showLoading();
        }
        apiService.getWrongCourses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<WrongList>>() {
                    @Override
                    protected void onSuccess(Result<WrongList> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // onDataLoaded runs for every answer that reaches an attached view,
                        // success or failure.
                        view.onDataLoaded();
                        // The old list is cleared before the check, so a null or empty answer
                        // leaves the view with no courses. Example: a result whose list is empty
                        // clears the view and shows nothing new.
                        view.clearWrongList();
                        if (result.res != null && result.res.list != null && !result.res.list.isEmpty()) {
                            view.showWrongList(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        // A failure keeps the current list and toasts the server's message.
                        if (view != null) {
                            view.hideLoading();
                            view.onDataLoaded();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
