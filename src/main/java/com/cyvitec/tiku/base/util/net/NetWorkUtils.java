/*
 * Network helpers. They read the Wi-Fi gateway, format a packed IPv4 int as dotted text, probe
 * reachability by running the system ping, and strip an http or https scheme from a URL.
 */
package com.cyvitec.tiku.base.util.net;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public class NetWorkUtils {
    public static String getWifiGateWay(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int gateway = dhcpInfo.gateway;
        return intToIp(gateway);
    }
    /**
     * DhcpInfo packs the first octet into the low byte, so bytes are read from low to high:
     * 0x0101A8C0 gives 192.168.1.1. The >>> shift avoids sign extension when the top byte is 128
     * or more.
     */
    public static String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >>> 8) + "."
                + (0xFF & paramInt >>> 16) + "." + (0xFF & paramInt >>> 24);
    }
    public static boolean isNetworkOnline(String host) {
        boolean isAvaliable = true;
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Three echo requests are sent. waitFor blocks until ping exits, and exit code 0 (at
            // least one reply) counts as online. Any other code or an exception gives false.
            process = runtime.exec("ping -c 3 "+host);
            int ret = process.waitFor();
            Log.i("Avalible", "Process:" + ret);
            isAvaliable = (ret==0);
        } catch (IOException | InterruptedException e) {
            isAvaliable = false;
            e.printStackTrace();
        } finally {
            // The process pipes are closed and the process destroyed in finally, so they are
            // released even after an exception.
            if (process != null) {
                closeQuietly(process.getOutputStream());
                closeQuietly(process.getInputStream());
                closeQuietly(process.getErrorStream());
                process.destroy();
            }
        }
        return isAvaliable;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static String getHostname(String url) {
        if (!TextUtils.isEmpty(url)){
            if (url.startsWith("http://")) {
                url = url.substring("http://".length(), url.length());
            } else if (url.startsWith("https://")) {
                url = url.substring("https://".length(), url.length());
            }
        }
        else{
            url="";
        }
        return url;
    }
}
