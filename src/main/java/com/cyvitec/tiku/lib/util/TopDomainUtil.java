package com.cyvitec.tiku.lib.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Reduces a URL to its registrable domain, e.g. "https://h5.app-one.example/a" gives
 * "app-one.example".
 */
public class TopDomainUtil {

    /**
     * The last two labels of the host, or three when the second-level label is a generic one under
     * a country code ("www.site.com.cn" gives "site.com.cn"). An IP address or a one-label host is
     * returned whole; "" when url has no host.
     */
    public static String getTopDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        host = host.toLowerCase();
        if (host.matches("[0-9.]+") || host.contains(":")) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        int keep = 2;
        String second = labels[labels.length - 2];
        if (labels[labels.length - 1].length() == 2
                && (second.equals("com") || second.equals("net") || second.equals("org")
                || second.equals("gov") || second.equals("edu"))) {
            keep = 3;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = labels.length - keep; i < labels.length; i++) {
            if (builder.length() > 0) {
                builder.append('.');
            }
            builder.append(labels[i]);
        }
        return builder.toString();
    }
}
