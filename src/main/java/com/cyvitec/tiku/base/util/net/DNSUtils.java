/*
 * Checks whether a host name resolves and logs each address it gets. An empty or null name and a
 * lookup that fails with an unknown host both give false. The lookup blocks while it waits for the
 * answer.
 */
package com.cyvitec.tiku.base.util.net;

import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class DNSUtils {
    /**
     * Resolves the host name; true when it gives at least one address.
     */
    public static boolean parseHostGetIPAddress(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                Log.i("DNS", host + " -> " + address.getHostAddress());
            }
            return addresses.length > 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }
}
