package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HTTPDNS entry point: one service per account id, made with the settings
 * registered for that account.
 */
public class HttpDns {

    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    public static HttpDnsService getService(Context context, String accountId) {
        synchronized (SERVICES) {
            HttpDnsService service = SERVICES.get(accountId);
            if (service == null) {
                service = new HttpDnsService(InitConfig.getConfig(accountId));
                SERVICES.put(accountId, service);
            }
            return service;
        }
    }

    /**
     * The secret key signs requests to the HTTPDNS server, which this stand-in does not use.
     */
    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return getService(context, accountId);
    }
}
