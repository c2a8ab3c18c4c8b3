package com.cyvitec.tiku.util;

import android.content.Context;

import com.cyvitec.tiku.core.util.req.NetWorkUtils;

/**
 * The older screens' network check: the program's NetWorkUtils under the names they call.
 */
public class NetworkUtil2 {

    public static boolean isConnected(Context context) {
        return NetWorkUtils.isNetAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
