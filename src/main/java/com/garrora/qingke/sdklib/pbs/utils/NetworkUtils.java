/*
 * Sorts the active connection into one int: -1 for none, 1 for Wi-Fi, 2 to 4 for mobile
 * generations and 5 for any other kind. The ordering lets callers compare numbers: connected means
 * above 0, and mobile means strictly between Wi-Fi and unknown.
 */
package com.garrora.qingke.sdklib.pbs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络状态
 */
public class NetworkUtils {

    public static final int NETWORK_NO = -1;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_UNKNOWN = 5;

    /**
     * 当前网络类型，无网络时为负数
     */
    public static int getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null context, a missing ConnectivityManager, no active network and a network that is
        // not connected are all reported as NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Mobile subtypes not named here, including new or unknown ones, are reported as 3G.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_4G;
                default:
                    return NETWORK_3G;
            }
        }
        return NETWORK_UNKNOWN;
    }

    public static boolean isNetConnected(Context context) {
        // Every connected state is positive, so only NETWORK_NO (-1) gives false.
        return getNetworkState(context) > 0;
    }

    public static boolean isMobile(int networkState) {
        // True only for 2, 3 and 4: isMobile(NETWORK_3G) is true, while isMobile(NETWORK_WIFI) and
        // isMobile(NETWORK_UNKNOWN) are false.
        return networkState > NETWORK_WIFI && networkState < NETWORK_UNKNOWN;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
