package com.ixlatra.pushsdk.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the push SDK's log server clients, by host name or by address.
 */
public class ApiClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static LogServerApi getLogApi(String hostname, String port, boolean https) {
        return create(hostname, port, https);
    }

    public static LogServerApi getLogApiByIpAddr(String ip, String port, boolean https) {
        return create(ip, port, https);
    }

    private static LogServerApi create(String host, String port, boolean https) {
        return new Retrofit.Builder()
                .baseUrl((https ? "https://" : "http://") + host + ":" + port + "/")
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LogServerApi.class);
    }
}
