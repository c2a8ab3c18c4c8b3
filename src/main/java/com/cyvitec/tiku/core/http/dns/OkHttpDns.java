/*
 * Resolves host names for OkHttp by asking the HttpDns service synchronously for both IPv4 and
 * IPv6 addresses and turning each into an InetAddress, IPv4 first. OkHttp's system resolver
 * handles localhost and IP literals directly. It is also the fallback whenever the service yields
 * no usable address.
 */
package com.cyvitec.tiku.core.http.dns;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Dns;

/**
 * OkHttp 的域名解析：先走 HTTPDNS，没有结果时回退到系统 DNS。
 * IP 地址和 localhost 不需要解析，直接交给系统
 */
public class OkHttpDns implements Dns {

    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    private final Context mContext;

    public OkHttpDns(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        // These need no name lookup, so the service is not queried for them.
        if (isLiteralOrLocal(hostname)) {
            return Dns.SYSTEM.lookup(hostname);
        }
        HTTPDNSResult httpDnsResult = HttpDns
                .getService(mContext, "YOUR_HTTPDNS_ACCOUNT_ID")
                .getHttpDnsResultForHostSync(hostname, RequestIpType.both);
        List<InetAddress> list = new ArrayList<>();
        // A string that fails to parse ends both loops, and addresses already collected are kept.
        // If the IPv4 loop fails, no IPv6 address is added.
        try {
            if (httpDnsResult != null && httpDnsResult.getIps() != null) {
                for (String hostAddress : httpDnsResult.getIps()) {
                    list.add(InetAddress.getByName(hostAddress));
                }
            }
            if (httpDnsResult != null && httpDnsResult.getIpv6s() != null) {
                for (String v6Address : httpDnsResult.getIpv6s()) {
                    list.add(InetAddress.getByName(v6Address));
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Empty means a null result, no addresses, or a parse failure before any address was kept.
        // The system resolver then decides, throwing UnknownHostException if it also finds
        // nothing.
        if (!list.isEmpty()) {
            return list;
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * Any colon is taken as an IPv6 literal such as ::1; case is ignored for localhost.
     */
    private static boolean isLiteralOrLocal(String hostname) {
        return "localhost".equalsIgnoreCase(hostname)
                || hostname.indexOf(':') >= 0
                || IPV4.matcher(hostname).matches();
    }
}
