package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.lib.entity.Result;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * What the group screens' presenters share: the attached view and the requests made for it, which
 * end when the view detaches. A result comes back on the main thread and only while a view is
 * attached; a failed request or a refused result (state 0 or below) hands its message to onFailed.
 */
public abstract class TeamBasePresenter<V> {

    protected V view;

    private final CompositeDisposable requests = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        requests.clear();
        view = null;
    }

    protected <T> void request(Observable<Result<T>> call, final Consumer<T> onSuccess,
                               final Consumer<String> onFailed) {
        requests.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<T>>() {
                    @Override
                    public void accept(Result<T> result) throws Exception {
                        if (view == null) {
                            return;
                        }
                        if (result.state > 0) {
                            onSuccess.accept(result.res);
                        } else {
                            onFailed.accept(result.errmsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (view != null) {
                            onFailed.accept(e.getMessage());
                        }
                    }
                }));
    }

    /**
     * A form for a post: the common parameters and the given key, value pairs, keys sorted as the
     * signature needs.
     */
    protected static TreeMap<String, String> form(String... keyValues) {
        TreeMap<String, String> params = com.cyvitec.tiku.core.util.req.RequestHeaderUtil.getPostCommParm();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return params;
    }
}
