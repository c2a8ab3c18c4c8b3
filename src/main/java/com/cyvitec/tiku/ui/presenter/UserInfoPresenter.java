/*
 * Fetches one user's profile by uid and shows it through a card view that can be closed.
 * attachView must come before loadUserInfo for loading to show. If the view is detached while the
 * request runs, the result is dropped. The request is subscribed on the io scheduler and its
 * result delivered on the Android main thread, so the callbacks may touch the view.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.service.UserService;
import com.cyvitec.tiku.ui.view.UserInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Loads another user's public profile (the program's user/info/get) for the user card.
 */
public class UserInfoPresenter {
    private final UserService userService;
    private UserInfoView view;

    @Inject
    public UserInfoPresenter(Retrofit retrofit) {
        // The service is built once from the injected Retrofit and kept for this presenter's
        // lifetime.
        this.userService = retrofit.create(UserService.class);
    }

    public void attachView(UserInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadUserInfo(String uid) {
        if (view != null) {
            view.showLoading();
        }
        // uid is the only field, and the signature is computed from this same map.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        userService.getUserMsgByUid(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<User>>() {
                    @Override
                    protected void onSuccess(Result<User> result) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // A success that carries no user closes the card without any message.
                        if (result.res == null) {
                            view.closeDialog();
                        } else {
                            view.showUserInfo(result.res);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        // On failure the server's message is toasted and the card closed, so a
                        // failed load leaves no empty card open.
                        if (view != null) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                            view.closeDialog();
                        }
                    }
                });
    }
}
