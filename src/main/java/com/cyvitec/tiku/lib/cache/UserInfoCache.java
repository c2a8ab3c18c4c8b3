package com.cyvitec.tiku.lib.cache;

import android.text.TextUtils;

import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.User;

import java.util.Observer;

/**
 * In-memory copy of the logged-in user, read from the local t_user table.
 * Screens register observers and are told whenever notifyChange reloads the user.
 */
public class UserInfoCache {

    private volatile User user;
    private volatile String currUid = "";
    private final UserObservable userObservable = new UserObservable();

    private UserInfoCache() {

    }

    /**
     * Class loading creates the single instance lazily and thread-safely.
     */
    static class InstanceHolder {
        static final UserInfoCache instance = new UserInfoCache();
    }

    public static UserInfoCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Observers receive no argument and read the current user through getUser.
     */
    public static class UserObservable extends java.util.Observable {
        public User getUser() {
            return UserInfoCache.getInstance().getUser();
        }

        public void notifyChange() {
            // setChanged is required, or java.util.Observable skips notifyObservers entirely.
            setChanged();
            notifyObservers();
        }
    }

    /**
     * A tourist is a logged-in local user without a phone number; binding a phone ends it.
     */
    public static boolean isTouristUser() {
        UserInfoCache cache = getInstance();
        if (TextUtils.isEmpty(cache.getCurrUid())) {
            return false;
        }
        return TextUtils.isEmpty(cache.getUser().phone);
    }

    /**
     * Id of the logged-in user, "" when nobody is logged in.
     */
    public String getCurrUid() {
        return currUid == null ? "" : currUid;
    }

    /**
     * Never null: without a stored user an empty one is returned, so fields such as grade read as
     * unset.
     */
    public User getUser() {
        if (user == null) {
            buildCache(currUid);
        }
        return user;
    }

    public boolean isVip() {
        return getUser().isVip();
    }

    /**
     * True when the cached user was registered by the login that produced it.
     */
    public boolean getNewUser() {
        return getUser().is_reg == 1;
    }

    /**
     * Remembers uid as the current user and loads its row off the main thread; observers are told
     * when it arrives. getUser loads it at once if asked before that.
     */
    public void asyBuildCache(final String uid) {
        currUid = uid == null ? "" : uid;
        user = null;
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        DbClient.getDao(UserDao.class).getUserInfo(uid).setCallback(new RequestCallBack<User>() {
            @Override
            public void onSuccess(User data) {
                // A later login or logout may have replaced the uid meanwhile.
                if (data != null && TextUtils.equals(uid, currUid)) {
                    user = data;
                    userObservable.notifyChange();
                }
            }

            @Override
            public void onFailed(int httpCode) {

            }

            @Override
            public void onException(Throwable e) {

            }
        });
    }

    /**
     * Reloads the user uid from the database, makes it current and notifies the observers.
     */
    public void notifyChange(String uid) {
        currUid = uid == null ? "" : uid;
        buildCache(currUid);
        userObservable.notifyChange();
    }

    /**
     * 监听用户信息的变化
     */
    public void registerObservers(boolean b, Observer observer) {
        // true registers the observer and false unregisters it.
        if (b) {
            userObservable.addObserver(observer);
        } else {
            userObservable.deleteObserver(observer);
        }
    }

    /**
     * Logout: nobody is current any more. The cached profile (grade and so on) stays readable.
     */
    public void clearUid() {
        currUid = "";
        if (user != null) {
            user.uid = null;
        }
    }

    public void clearPhone() {
        if (user != null) {
            user.phone = null;
        }
    }

    private void buildCache(String uid) {
        User stored = null;
        if (!TextUtils.isEmpty(uid)) {
            stored = DbClient.getDao(UserDao.class).getUserInfoSynch(uid);
        }
        user = stored != null ? stored : new User();
    }
}
