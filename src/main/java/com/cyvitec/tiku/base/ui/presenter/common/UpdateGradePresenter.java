/*
 * Sends a user's changed fields to the server and then writes the same fields into the local user
 * table. updateRemoteUser shows a loading dialog and calls userServiceApi; only on a successful
 * reply does it pass the map to updateDbUserField. That method stores the map under the current
 * user id from SettingPrefHelper and notifies UserInfoCache. The isAdd flag is carried unchanged
 * through both steps and reaches the view only in modifyGradeSucc. Every failure path hides the
 * dialog; the success path here does not.
 */
package com.cyvitec.tiku.base.ui.presenter.common;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.contract.common.UpdateGradeContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class UpdateGradePresenter extends BaseQkPresenter<UpdateGradeContract.View, Activity>
        implements UpdateGradeContract.Presenter {

    @Inject
    SettingPrefHelper helper;
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    public UpdateGradePresenter() {
    }

    @Override
    public void updateRemoteUser(final boolean isAdd, final TreeMap<String, String> args) {
        getView().showLoadingDialog();

        // Results are observed on the main thread because every callback updates the view; the
        // view's lifecycle binding ties the request to it.
        userServiceApi.updateUserInfo(args)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> entity) {
                        // The local write starts only after the server accepted the change, so a
                        // server error leaves the local table untouched.
                        updateDbUserField(isAdd, args);
                    }
                });

    }

    private void updateDbUserField(final boolean isAdd, Map<String, String> infoMap) {
        // The same key/value map sent to the server is written for the user id read from
        // SettingPrefHelper at this moment.
        DbClient.getDao(UserDao.class).updateUserField(
                helper.getCurUserId(), infoMap)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void entity) {
                        // The cache is notified before the view check, so this happens even when
                        // the view is already gone.
                        UserInfoCache.getInstance().notifyChange(helper.getCurUserId());
                        // The database callback can arrive after the view has detached, so each
                        // callback checks for null first.
                        if (getView() != null) {
                            getView().modifyGradeSucc(isAdd);
                        }
                    }

                    @Override
                    public void onFailed(int errCode) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    @Override
                    public void onException(Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToastMsg("更新数据库,操作失败");
                        getView().hideLoadingDialog();
                    }
                });

    }
}
