/*
 * Builds one Retrofit DownloadApi lazily, behind double-checked locking. Callers use
 * getInstance().getDownloadApi() and pass full URLs, which Retrofit uses in place of the base URL.
 */
package com.cyvitec.tiku.core.util.download;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 下载用的网络单例：独立的 OkHttpClient，读超时放宽，响应体以流的方式交给调用方
 */
public class DownloadNetWorkUtil {

    /**
     * volatile ensures a thread that sees a non-null instance also sees its fully built
     * downloadApi.
     */
    private static volatile DownloadNetWorkUtil instance;

    private final DownloadApi downloadApi;

    private DownloadNetWorkUtil() {
        // The read timeout applies between reads, not to the whole download. If the stored API URL
        // is not a valid http(s) URL, baseUrl throws here.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // 下载地址都是完整的 url，baseUrl 只用来满足 Retrofit 的构建要求
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(new SettingPrefHelper().getApiUrl())
                .build();
        downloadApi = retrofit.create(DownloadApi.class);
    }

    public static DownloadNetWorkUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadNetWorkUtil.class) {
                if (instance == null) {
                    instance = new DownloadNetWorkUtil();
                }
            }
        }
        return instance;
    }

    public DownloadApi getDownloadApi() {
        return downloadApi;
    }
}
