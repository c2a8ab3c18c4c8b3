package com.garrora.user.fusion.config;

import com.cyvitec.tiku.BuildConfig;

/**
 * Stand-in for the account sign-in SDK's constants: the account service addresses, which here
 * live under "tal/" on the app's own server (BuildConfig.BASE_URL), and the language codes.
 */
public class TalAccConstant {

    public static final String SP_NAME = "tal_acc_sdk";

    public static String GET_BASE_URL() {
        return BuildConfig.BASE_URL + "tal/";
    }

    public static String GET_SMS_SEND() {
        return GET_BASE_URL() + "sms/send";
    }

    public static String GET_LOGIN_BY_CODE() {
        return GET_BASE_URL() + "login/code";
    }

    public static String GET_LOGOUT() {
        return GET_BASE_URL() + "logout";
    }

    public static String GET_LOGIN_BY_PWD() {
        return GET_BASE_URL() + "login/password";
    }

    public static String GET_EDIT_USER_INFO() {
        return GET_BASE_URL() + "user/edit";
    }

    public static String GET_CHECK_PHONE() {
        return GET_BASE_URL() + "phone/check";
    }

    public static String GET_CHANGE_PHONE() {
        return GET_BASE_URL() + "phone/change";
    }

    public static String GET_ACCOUNT_SHARED_INFO() {
        return GET_BASE_URL() + "account/shared-info";
    }

    public static String GET_MERGE_SMS_SEND() {
        return GET_BASE_URL() + "merge/sms/send";
    }

    public static String GET_MERGE_SMS_VALID() {
        return GET_BASE_URL() + "merge/sms/check";
    }

    public static String GET_USER_CRED_IDENTIFY() {
        return GET_BASE_URL() + "identity/verify";
    }

    public static class LanguageConstants {
        public static final String CN = "zh_CN";
        public static final String HK = "zh_HK";
        public static final String cn = "zh-cn";
        public static final String hk = "zh-hk";
    }

    /**
     * Error codes the SDK reports itself, without a server answer.
     */
    public static class ErrorCode {
        public static final int NOT_INIT = 13200;
        public static final int NETWORK = 13001;
        public static final int DATA_PARSE = 13002;
        public static final int QUICK_LOGIN_UNAVAILABLE = 13300;
    }
}
