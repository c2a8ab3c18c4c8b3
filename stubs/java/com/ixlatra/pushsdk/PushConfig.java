package com.ixlatra.pushsdk;

import android.net.Uri;

import com.cyvitec.tiku.BuildConfig;

/**
 * Stand-in for the push SDK's settings: the push log server. Both its name and its backup address
 * are the app's own server (BuildConfig.BASE_URL), the one server this build talks to.
 */
public class PushConfig {

    private static final Uri SERVER = Uri.parse(BuildConfig.BASE_URL);

    public static String getLogServerDomain() {
        return SERVER.getHost();
    }

    public static String getLogServerPort() {
        return String.valueOf(SERVER.getPort() > 0 ? SERVER.getPort() : 80);
    }

    public static boolean isLogServerHttps() {
        return "https".equals(SERVER.getScheme());
    }

    public static String getLogServerBackupIp() {
        return SERVER.getHost();
    }

    public static String getLogServerBackupIpPort() {
        return getLogServerPort();
    }

    public static boolean isLogServerBackupIpHttps() {
        return isLogServerHttps();
    }
}
