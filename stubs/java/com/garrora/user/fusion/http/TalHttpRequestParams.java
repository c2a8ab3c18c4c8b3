package com.garrora.user.fusion.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the account sign-in SDK's request parameters: the JSON body of one call.
 */
public class TalHttpRequestParams {

    private final Map<String, Object> bodyParams = new LinkedHashMap<>();

    public TalHttpRequestParams addBodyParam(String key, Object value) {
        if (key != null && value != null) {
            bodyParams.put(key, value);
        }
        return this;
    }

    public Map<String, Object> getBodyParams() {
        return bodyParams;
    }
}
