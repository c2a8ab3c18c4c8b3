/*
 * Reports connectivity by asking the system ConnectivityManager for its active network; a missing
 * service and a missing active network both count as offline.
 */
package com.garrora.qingke.sdkbas.bse.util.req;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetWorkUtils {

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetAvailable(Context context) {
        // Any Context works, since only its application context is used to look up the service.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
