/*
 * Declares four static native methods, each taking an Android Context and returning a String
 * produced by the qingkesdk library.
 */
package com.garrora.qingke.sdk.sign;

import android.content.Context;

/*
 *获取每个项目的SignKey
 */
public class NativeMethod {
    static {
        // Runs once when the class initializes; if the library cannot be loaded, no native method
        // here can be called.
        System.loadLibrary("qingkesdk");
    }

    /*
    * 通学的签名
    * */
    public static native String cyvitec(Context context);

    /*
     * 新架构的签名,abc渠道
     * */
    public static native String abccode(Context context);

    /*
     * 中文appkey和secret
     * */
    public static native String aliyunch(Context context);

    /*
     * 英文appkey和secet
     * */
    public static native String aliyunen(Context context);

}
