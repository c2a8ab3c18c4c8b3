/*
 * Singleton that writes login and logout state into SettingPrefHelper. loginSuccess stores only
 * the token. loginSuccessUserInfo stores the user JSON, reloads UserInfoCache, and then logs the
 * user id into SensorsAPI.
 */
package com.cyvitec.tiku.sdkapp;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.sor.SensorsAPI;

/**
 * QkSdkUserInfo，用于sdk登录和退出时用户相关数据的处理
 */

public class QkSdkUserInfo {

    private QkSdkUserInfo() {

    }

    private static final QkSdkUserInfo ourInstance = new QkSdkUserInfo();

    public static QkSdkUserInfo getInstance() {
        return ourInstance;
    }

    /**
     * 当登录成功后使用
     *
     * @param talToken 登录token
     */
    public void loginSuccess(String talToken) {
        SettingPrefHelper.getInstance().setCurrTalToken(talToken);
    }

    /**
     * 当登录成功后使用
     *
     * @param userInfoString UserInfo的json化字符串
     */
    public void loginSuccessUserInfo(String userInfoString) {
        SettingPrefHelper.getInstance().setUserInfo(userInfoString);
        //再加载一次用户信息，让uid有值
        UserInfoCache.getInstance().loadUserInfo();

        //sensors data,login
        SensorsAPI.login(SettingPrefHelper.getInstance().getCurUserId());
    }

    /**
     * 当退出登录后使用
     */
    public void logout() {
        SettingPrefHelper.getInstance().logout();

        // Clears the cached uid as well as the stored prefs, so later reads of the id do not
        // return the old user.
        UserInfoCache.getInstance().clearUid();
    }
}
