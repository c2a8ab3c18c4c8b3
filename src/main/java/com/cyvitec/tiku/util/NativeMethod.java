/*
 * Declares eight static JNI methods, each taking a Context and returning a String from the qing_ke
 * native library; SignUtil calls every one of them once, when it is first used.
 */
package com.cyvitec.tiku.util;

import android.content.Context;

public class NativeMethod {
    public static native String abccode(Context context);

    public static native String aliyunch(Context context);

    public static native String aliyunen(Context context);

    public static native String cyvitec(Context context);

    public static native String weixinAppId(Context context);

    public static native String weixinAppSecret(Context context);

    public static native String qqAppId(Context context);

    public static native String talClentId(Context context);

    static {
        System.loadLibrary("qing_ke");
    }
}
