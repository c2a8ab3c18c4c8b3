/*
 * Caches the signed-in User. getUser loads it lazily from SettingPrefHelper. reqUserInfo fetches
 * fresh data from the user info endpoint, writes it back into preferences, reloads the cached copy
 * and notifies registered observers. Observers attach through registerObservers and are notified
 * through the nested java.util.Observable subclass. One shared instance is reached through
 * getInstance.
 */
package com.garrora.qingke.sdkbas.bse;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.util.GsonUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Observer;

public class UserInfoCache {
    User user;
    private String uid;
    private UserObservable userObservable = new UserObservable();

    public String getCurrUid() {
        // uid is read again from the current user on each call; an empty or null uid comes back as
        // an empty string.
        uid = getUser().uid;
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        return uid;
    }

    public void asynUserInfo() {
        reqUserInfo();
    }

    public void loadUserInfo() {
        user = SettingPrefHelper.getInstance().getUserInfo();
    }

    public User getUser() {
        if (user == null) {
            // The first access reads preferences. Later calls reuse the field until loadUserInfo,
            // or a successful refresh, reloads it.
            loadUserInfo();
        }
        return user;
    }

    private UserInfoCache() {

    }

    public static class UserObservable extends java.util.Observable {
        public User getUser() {
            return UserInfoCache.getInstance().getUser();
        }

        public void notifyChange() {
            // java.util.Observable notifies observers only when the changed flag is set, so
            // setChanged must come first.
            setChanged();
            notifyObservers();
        }
    }

    static class InstanceHolder {
        static final UserInfoCache instance = new UserInfoCache();
    }

    public static UserInfoCache getInstance() {
        return UserInfoCache.InstanceHolder.instance;
    }

    /**
     * 监听用户信息的变化
     */
    public void registerObservers(boolean b, Observer observer) {
        if (b) {
            userObservable.addObserver(observer);
        } else {
            userObservable.deleteObserver(observer);
        }

    }

    public void clearUid() {

    }

    @SuppressLint("CheckResult")
    private void reqUserInfo() {
        Observable<Result<User>> result = QkOkhttp.get(SettingPrefHelper.getInstance().getApiUrl() + "api/user/info/get").converter(new JsonConvert<Result<User>>(new TypeToken<Result<User>>() {
        }.getType())).adapt(new ObservableBody<Result<User>>());
        // The request runs on the io scheduler and the callback on the Android main thread, so
        // observers are notified on the main thread.
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxObserver<Result<User>>() {
            @Override
            protected void onSuccess(Result<User> result) {
                // A response without res leaves the stored user unchanged and sends no
                // notification.
                if (result.res != null) {
                    SettingPrefHelper.getInstance().setUserInfo(GsonUtil.GsonString(result.res));
                    // Preferences are written before the reload, so the cached user reflects the
                    // new JSON when observers are told.
                    loadUserInfo();
                    UserInfoCache.getInstance().userObservable.notifyChange();
                }
            }

            @Override
            protected void onError(ResponeThrowable e) {

            }
        });
    }
}
