/*
 * Sends one upgrade-status request per queryUpdate call. The work runs on the io scheduler,
 * results arrive on the main thread, and the stream is tied to the view's lifecycle. A network
 * error, or a response missing its body, is reported through onQueryFailure. Otherwise the entity
 * goes to onQuerySuccess, which decides whether the screen polls again.
 */
package com.garrora.qingke.up;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.update.UpdateEntity;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UpdatePresenter extends BaseQkPresenter<UpUpdateContract.View, UpUpdateActivity> implements UpUpdateContract.Presenter {

    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public UpdatePresenter() {
    }

    @Override
    public void queryUpdate() {
        userServiceApi.queryUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().<Result<UpdateEntity>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<UpdateEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable responeThrowable) {
                        // The view may have detached before the response arrived, so nothing is
                        // reported then.
                        if(getView() == null) {
                            return;
                        }
                         getView().onQueryFailure();
                    }

                    @Override
                    protected void onSuccess(Result<UpdateEntity> result) {
                        if(getView() == null) {
                            return;
                        }
                        // An empty response counts as a failure, so it also counts toward the
                        // screen's five-minute retry window.
                        if(result == null || result.res == null) {
                            getView().onQueryFailure();
                            return;
                        }
                        getView().onQuerySuccess(result.res);
                    }
                });
    }
}
