/*
 * Declares user storage: an existence check by uid, saving or updating a User, loading one through
 * a ResultCallback or directly, and updating one field or several by key.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.User;

import java.util.Map;

public interface UserDao {
    boolean userIsExit(String uid);
    ResultCallback saveOrUpdateUser(User user);
    ResultCallback<User> getUserInfo(String uid);
    User getUserInfoSynch(String uid);
    ResultCallback updateUserInfo(String uid, String key, String value);
    ResultCallback<Void> updateUserField(String uid,Map<String,String> value);

}
