/*
 * Stores one static switch, defaulting to true, that getOkhttpBuilder reads each time it creates a
 * builder.
 */
package com.garrora.qingke.sdklib.htp;

/**
 * 网络请求的全局配置
 */
public class QkOkhttpConfig {

    /**
     * 是否允许走系统代理，关闭后请求不经过代理直连
     */
    private static boolean isAllowProxy = true;

    public static void setIsAllowProxy(boolean allowProxy) {
        isAllowProxy = allowProxy;
    }

    public static boolean isAllowProxy() {
        return isAllowProxy;
    }
}
