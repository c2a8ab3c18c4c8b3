/*
 * Builds a GET whose params are added as encoded query parameters after any query the URL already
 * has.
 */
package com.garrora.qingke.sdklib.htp.retrofit.request;

import com.garrora.qingke.sdklib.htp.retrofit.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * get请求，参数拼接在url上
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, on the caller's thread,
        // while the request is being built.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }
}
