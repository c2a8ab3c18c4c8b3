/*
 * Saves edited profile fields in two steps. First the map goes to the server through
 * UserServiceApi. Only after the server accepts it are the same fields written to the current
 * user's stored record; then the user cache is told and the view hears of success. Loading stays
 * shown across both steps and is hidden by whichever step ends the chain. A view detached before
 * the server replies stops the chain after the server step.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.contract.LoadingView;
import com.cyvitec.tiku.ui.view.EditInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Saves edited profile fields on the server, then in the stored user.
 */
public class EditInfoPresenter {
    private final UserServiceApi userServiceApi;
    private EditInfoView view;

    @Inject
    public EditInfoPresenter(UserServiceApi userServiceApi) {
        this.userServiceApi = userServiceApi;
    }

    public void attachView(EditInfoView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void updateUserInfo(final TreeMap<String, String> map) {
        view.showLoading();
        // Only delivery moves to the main thread here. The thread the request itself runs on is
        // left to what updateUserInfo returns.
        userServiceApi.updateUserInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // If the view detached before the server replied, the stored record is not
                        // updated either, although the server already holds the change.
                        if (view == null) {
                            return;
                        }
                        saveUserFields(map, new Runnable() {
                            @Override
                            public void run() {
                                // The store write answers later still, so the view is checked
                                // again here.
                                if (view != null) {
                                    view.hideLoading();
                                    view.onUpdateSuccess();
                                }
                            }
                        }, view);
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    /**
     * Writes the changed fields into the current user's stored record and tells the user cache,
     * then runs onSaved; a failed write is told to the view.
     */
    static void saveUserFields(Map<String, String> fields, final Runnable onSaved, final LoadingView view) {
        // The uid is read once, so the record written and the one named in notifyChange are the
        // same even if the current user changes meanwhile.
        final String uid = UserInfoCache.getInstance().getCurrUid();
        DbClient.getDao(UserDao.class).updateUserField(uid, fields).setCallback(new RequestCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                UserInfoCache.getInstance().notifyChange(uid);
                onSaved.run();
            }

            @Override
            public void onFailed(int code) {
                // This uses the view passed in rather than the presenter's field, so it is the
                // view captured when saving began.
                view.hideLoading();
                view.showToastMsg("更新数据库，操作失败");
            }

            @Override
            public void onException(Throwable e) {
                // An exception is handled as a failure with code 0, which gives the same toast.
                onFailed(0);
            }
        });
    }
}
