/*
 * Caches four strings from NativeMethod. Each is fetched once, with the application context,
 * during static initialization, and getters return them without calling native code again.
 */
package com.garrora.qingke.sdk.sign;

import com.garrora.qingke.sdklib.som.ApplicationContextProvider;

public class SignUtil {
    /**
     * Starts empty, but the static block overwrites it before any getter can run, because the
     * first getter call triggers class initialization.
     */
    private static String signKey = "";
    private static String weixinAppId = "";
    private static String weixinAppSecret = "";
    private static String qqAppId = "";

    private static String abcZipCode = "";
    private static String aLiYunCh = "";
    private static String aLiYunEn = "";

    static {
        // ApplicationContextProvider must already hold a context when SignUtil is first touched.
        // An exception in any of these calls fails class initialization, and later uses of
        // SignUtil then fail as well.
        signKey = NativeMethod.cyvitec(ApplicationContextProvider.getApplicationContext());
        abcZipCode = NativeMethod.abccode(ApplicationContextProvider.getApplicationContext());
        aLiYunCh = NativeMethod.aliyunch(ApplicationContextProvider.getApplicationContext());
        aLiYunEn = NativeMethod.aliyunen(ApplicationContextProvider.getApplicationContext());
    }


    /*
    * 通用，用作接口的加密
    * */
    public static String getSignKey() {
        return signKey;
    }

    /*
     * 获取ABC渠道的code
     * */
    public static String getAbcZipCode() {
        return abcZipCode;
    }

    /*
    * 中文ALiYunAppkey和Secret
    * */
    public static String getALiYunCh() {
        return aLiYunCh;
    }

    /*
    * 英文ALiYunAppkey和Secret
    * */
    public static String getALiYunEn() {
        return aLiYunEn;
    }
}
