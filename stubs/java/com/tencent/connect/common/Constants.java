package com.tencent.connect.common;

/**
 * Stand-in for the QQ Connect SDK's keys in a login result.
 */
public final class Constants {

    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_OPEN_ID = "openid";

    private Constants() {
    }
}
