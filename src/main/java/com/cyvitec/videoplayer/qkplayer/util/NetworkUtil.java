/*
 * Reports whether the device has a usable network connection and whether that connection is Wi-Fi,
 * by reading the active network from the system connectivity service. Both checks are stateless
 * and independent, and each returns false when the service is missing, no network is active, or
 * any exception is thrown.
 */
package com.cyvitec.videoplayer.qkplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @usage :网络工具类
 */
public class NetworkUtil {

    /**
     * 判断网络是否可用
     * @param ctx 上下文实例
     * @return 可用返回true，否则返回false
     */
    public static boolean isNetAvailable(Context ctx){
        try {
            // The application context is used for the system service lookup, so an Activity passed
            // in is not what the service is fetched through.
            ConnectivityManager cm = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm == null) {
                return false;
            }
            NetworkInfo net = cm.getActiveNetworkInfo();
            // A null active network means no connection at all and falls through to the final
            // false.
            if(net != null) {
                return net.isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWifi(Context ctx) {
        try {
            // Unlike isNetAvailable, the service is fetched straight from the given context rather
            // than its application context.
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(cm == null) {
                return false;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if(ni==null){
                return false;
            }
            // Only the active network's type is compared, so mobile data or any other transport
            // gives false even when connected.
            return   (ni.getType()  == ConnectivityManager.TYPE_WIFI);
        } catch (Exception ignored) {

        }
        return false;
    }

}
