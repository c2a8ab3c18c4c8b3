/*
 * Reports the active connection as Wi-Fi, mobile or none, through three int constants.
 */
package com.cyvitec.tiku.core.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class NetUtil {

    /** 没有网络 */
    public static final int NETWORK_NONE = -1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 0;
    /** 无线网络 */
    public static final int NETWORK_WIFI = 1;

    /**
     * 返回 {@link #NETWORK_WIFI}、{@link #NETWORK_MOBILE} 或 {@link #NETWORK_NONE}
     */
    public static int getNetWorkState(Context context) {
        // Uses the application context, so passing an activity does not tie the service lookup to
        // it.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Ethernet is reported as Wi-Fi. Every other connected type, including VPN, falls through
        // to mobile.
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
