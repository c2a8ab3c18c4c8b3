package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

/**
 * Stand-in for the HTTPDNS answer for one host: its IPv4 and IPv6 addresses, and when it was made.
 */
public class HTTPDNSResult {

    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final long time;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.time = System.currentTimeMillis();
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "HTTPDNSResult{host=" + host + ", ips=" + Arrays.toString(ips) + ", ipv6s=" + Arrays.toString(ipv6s) + "}";
    }
}
