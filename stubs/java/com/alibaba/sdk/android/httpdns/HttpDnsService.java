package com.alibaba.sdk.android.httpdns;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the HTTPDNS service of one account. No HTTPDNS server is reachable here, so hosts
 * are resolved through the system resolver; with ip caching on, an answer is kept for 60 s, and
 * with expired ips on, a stale answer is still returned when a new lookup fails.
 */
public class HttpDnsService {

    private static final long TTL_MILLIS = 60_000L;

    private final InitConfig config;
    private final Map<String, HTTPDNSResult> cache = new ConcurrentHashMap<>();

    HttpDnsService(InitConfig config) {
        this.config = config;
    }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        String key = host + "#" + type;
        HTTPDNSResult cached = config.isEnableCacheIp() ? cache.get(key) : null;
        if (cached != null && System.currentTimeMillis() - cached.getTime() < TTL_MILLIS) {
            return cached;
        }
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address && type != RequestIpType.v6) {
                    v4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address && type != RequestIpType.v4) {
                    v6.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException | SecurityException e) {
            HttpDnsLog.d("resolve " + host + " failed: " + e);
            if (cached != null && config.isEnableExpiredIp()) {
                return cached;
            }
        }
        HTTPDNSResult result = new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]));
        if (config.isEnableCacheIp() && (!v4.isEmpty() || !v6.isEmpty())) {
            cache.put(key, result);
        }
        return result;
    }
}
