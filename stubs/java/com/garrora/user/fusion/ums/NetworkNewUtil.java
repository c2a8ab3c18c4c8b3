package com.garrora.user.fusion.ums;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the account sign-in SDK's blocking analytics upload.
 */
public class NetworkNewUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the body with the headers; true when the server answered 2xx.
     */
    public static boolean Post(String url, String body, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "" : body));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (!"Content-Type".equalsIgnoreCase(header.getKey())) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return response.isSuccessful();
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
