/*
 * Keeps request headers in a LinkedHashMap, so Request.buildRequest adds them in insertion order.
 */
package com.garrora.qingke.sdklib.htp.retrofit.model;

import java.util.LinkedHashMap;

/**
 * 请求头集合，按添加顺序保存
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        // Null keys or values are dropped. Putting an existing key replaces its value but keeps
        // its first position.
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
