/*
 * A single shared instance whose three getters all return UserInfoCache's current user. That
 * getter loads the user from the database when nothing is cached and never returns null.
 */
package com.cyvitec.tiku.lib.account;

import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;

/**
 * The older screens' signed-in user: hands over to the program's UserInfoCache.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return UserInfoCache.getInstance().getUser();
    }

    public User getCurrentUser() {
        return getUser();
    }

    public User loadUser() {
        return getUser();
    }
}
