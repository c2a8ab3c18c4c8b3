/*
 * Two connectivity checks that read the active network info from ConnectivityManager. Both return
 * false instead of throwing when the service is missing, when there is no active network, or when
 * any exception occurs.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {


    public static boolean isNetAvailable(Context context){
        try {
            // The application context is used here, while isWifi asks the given context directly.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null) {
                    // Reports whether the network is available, which is not the same as being
                    // connected.
                    return ni.isAvailable();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifi(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm == null)
                return false;
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if(networkInfo==null)
                return false;
            // Only the Wi-Fi type counts; mobile, Ethernet or any other type gives false.
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }catch (Exception e){
            return false;
        }
    }

}
