package com.cyvitec.tiku.base.util.netdiagnose;

import android.text.TextUtils;

import com.cyvitec.tiku.base.util.net.NetWorkUtils;

import java.net.InetAddress;

public final class PingUtils {

    private PingUtils() {
    }

    /**
     * Takes the host out of a URL or a bare host (scheme, port, path and query dropped) and
     * resolves it to its first IP address. A host that does not resolve here, for example when
     * lookups are not allowed on the calling thread, comes back as the host itself.
     */
    public static String getIPFromUrl(String url) {
        String host = NetWorkUtils.getHostname(url);
        for (char separator : new char[]{'/', ':', '?', '#'}) {
            int index = host.indexOf(separator);
            if (index >= 0) {
                host = host.substring(0, index);
            }
        }
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            return host;
        }
    }
}
