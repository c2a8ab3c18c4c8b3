/*
 * Holds compile-time string constants for the AI LAB SDK: an app key and secret key for debug and
 * for release builds, English and Chinese config, binary and resource package names, an
 * offline-package check string, and release and debug license check strings.
 */
package com.garrora.qingke.sdklib.voc.util;

public class AiLabConfig {
    //AI LAB 打包配置
    public static final String AILAB_APPKEY_DEBUG = "YOUR_AILAB_APPKEY_DEBUG";
    /**
     * These are static final String literals, so javac inlines them into callers, and a changed
     * value needs those callers recompiled.
     */
    public static final String AILAB_SCRETKEY_DEBUG = "YOUR_AILAB_SECRETKEY_DEBUG";
    public static final String AILAB_APPKEY_RELEASE = "YOUR_AILAB_APPKEY_RELEASE";
    public static final String AILAB_SCRETKEY_RELEASE = "YOUR_AILAB_SECRETKEY_RELEASE";
    public static final String PACKAGE_EN_CFG_NAME = "";
    public static final String PACKAGE_CN_CFG_NAME = "";
    public static final String PACKAGE_EN_BIN_NAME = "";
    public static final String PACKAGE_CN_BIN_NAME = "";
    public static final String PACKAGE_EN_RES_NAME = "";
    public static final String PACKAGE_CN_RES_NAME = "";
    //AI LAB 离线包配置
    public static final String AILAB_OFFLINE_PACKAGE_MD5 = "75899c87a11c9638f4434ea4456c82d6";
    //AI LAB license文件配置
    public static final String RELEASE_AILAB_LICENSE_KEY_MD5 = "17c88954958e6fa55864aa650bc1e778";//ailab.license在线校验串
    public static final String DEBUGE_AILAB_LICENSE_KEY_MD5 = "cfb0fe36f206611ecf6cf5414f977509";//ailab.license在线校验串
}
