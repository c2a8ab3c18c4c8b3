/*
 * Holds the eight strings returned by NativeMethod in static fields and hands them out through
 * plain getters. All of them are fetched once, in the static initializer, the first time any
 * SignUtil member is used, so the Context passed is whatever QkBaseApplication.getContext()
 * returns at that first access.
 */
package com.cyvitec.tiku.util;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;

public class SignUtil {

    /**
     * Field initializers run before the static block in textual order, so the getters return the
     * values the block assigns.
     */
    private static String signKey = "";
    private static String weixinAppId = "";
    private static String weixinAppSecret = "";
    private static String qqAppId = "";
    private static String abcZipCode = "";
    private static String aLiYunCh = "";
    private static String aLiYunEn = "";
    private static String talClientId = "";

    static {
        // If any native call here throws, class initialization fails, and later uses of SignUtil
        // raise NoClassDefFoundError.
        signKey = NativeMethod.cyvitec(QkBaseApplication.getContext());
        weixinAppId = NativeMethod.weixinAppId(QkBaseApplication.getContext());
        weixinAppSecret = NativeMethod.weixinAppSecret(QkBaseApplication.getContext());
        qqAppId = NativeMethod.qqAppId(QkBaseApplication.getContext());
        abcZipCode = NativeMethod.abccode(QkBaseApplication.getContext());
        aLiYunCh = NativeMethod.aliyunch(QkBaseApplication.getContext());
        aLiYunEn = NativeMethod.aliyunen(QkBaseApplication.getContext());
        talClientId = NativeMethod.talClentId(QkBaseApplication.getContext());
    }

    public static String getSignKey() {
        return signKey;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }

    public static String getWeixinAppSecret() {
        return weixinAppSecret;
    }

    public static String getQqAppId() {
        return qqAppId;
    }

    public static String getAbcZipCode() {
        return abcZipCode;
    }

    public static String getALiYunCh() {
        return aLiYunCh;
    }

    public static String getALiYunEn() {
        return aLiYunEn;
    }

    public static String getTalClientId() {
        return talClientId;
    }
}
