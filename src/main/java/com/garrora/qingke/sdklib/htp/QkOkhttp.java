/*
 * Central holder for the SDK's HTTP setup: an eagerly created singleton carries a replaceable
 * OkHttpClient and an HttpNeedRequestInfo, while static get and post create request builders. The
 * client is built lazily from getOkhttpBuilder on first use unless one was set. cancelTag works on
 * whichever client is current.
 */
package com.garrora.qingke.sdklib.htp;

import com.garrora.qingke.sdklib.htp.qk.HttpNeedRequestInfo;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.retrofit.request.PostRequest;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * sdk的网络请求入口，持有全局的OkHttpClient，以链式方式构建get/post请求
 */
public class QkOkhttp {

    /**
     * Seconds, applied to connect, read and write timeouts alike.
     */
    private static final long DEFAULT_TIMEOUT = 30;

    private static final QkOkhttp ourInstance = new QkOkhttp();

    private OkHttpClient okHttpClient;
    private HttpNeedRequestInfo httpNeedRequestInfo;

    private QkOkhttp() {
    }

    public static QkOkhttp getInstance() {
        return ourInstance;
    }

    /**
     * 默认配置的OkHttpClient.Builder，不允许代理时直连
     */
    public static OkHttpClient.Builder getOkhttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The proxy flag is read when the builder is made, so changing it later has no effect on a
        // client already built.
        if (!QkOkhttpConfig.isAllowProxy()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Replaces the client for all later calls; cancelTag then no longer reaches calls made on the
     * previous one.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = getOkhttpBuilder().build();
        }
        return okHttpClient;
    }

    public void setHttpNeedRequestInfo(HttpNeedRequestInfo httpNeedRequestInfo) {
        this.httpNeedRequestInfo = httpNeedRequestInfo;
    }

    public HttpNeedRequestInfo getHttpNeedRequestInfo() {
        return httpNeedRequestInfo;
    }

    /**
     * 取消所有带有该tag的请求（排队中和执行中）
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Queued calls are cancelled before running ones; matching uses equals on each request's
        // tag.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
