/*
 * An OkHttp Dns resolver that first asks Alibaba Cloud HTTPDNS, synchronously, for both IPv4 and
 * IPv6 addresses of a host. It falls back to the system resolver when that yields no usable
 * addresses. The Context given at construction is used to get the HttpDns service on every lookup.
 */
package com.garrora.qingke.sdklib.som.util.dns;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.RequestIpType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private final Context mContext;

    public OkHttpDns(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public List<InetAddress> lookup(@NonNull String hostname) throws UnknownHostException {
        // 先通过HTTPDNS解析IPv4和IPv6地址，没有结果时回退到系统DNS
        HTTPDNSResult httpDnsResult = HttpDns
                .getService(mContext, "YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY")
                .getHttpDnsResultForHostSync(hostname, RequestIpType.both);
        // IPv4 results are added before IPv6, and OkHttp tries addresses in list order.
        List<InetAddress> list = new ArrayList<>();
        // One address failing to convert ends both loops. Addresses added before it are still
        // returned.
        try {
            if (httpDnsResult.getIps() != null) {
                for (String hostAddress : httpDnsResult.getIps()) {
                    list.add(InetAddress.getByName(hostAddress));
                }
            }
            if (httpDnsResult.getIpv6s() != null) {
                for (String v6Address : httpDnsResult.getIpv6s()) {
                    list.add(InetAddress.getByName(v6Address));
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        if (!list.isEmpty()) {
            return list;
        }
        // The system resolver throws UnknownHostException if it cannot resolve the host either.
        return Dns.SYSTEM.lookup(hostname);
    }
}
