/*
 * Collects the URL, string params, headers, tag and converter through chained setters that return
 * the concrete subtype R. Subclasses turn url and params into a method and body in
 * generateRequest, and buildRequest then adds the headers and tag. The OkHttp request is built
 * when adapt or execute is called, so setter calls made afterwards do not change that call. adapt
 * hands a Call to a CallAdapter, while execute runs it on a new thread and reports on the main
 * looper.
 */
package com.garrora.qingke.sdklib.htp.retrofit.request.base;

import android.os.Handler;
import android.os.Looper;

import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.retrofit.adapter.Call;
import com.garrora.qingke.sdklib.htp.retrofit.adapter.CallAdapter;
import com.garrora.qingke.sdklib.htp.retrofit.callback.Callback;
import com.garrora.qingke.sdklib.htp.retrofit.convert.Converter;
import com.garrora.qingke.sdklib.htp.retrofit.model.HttpHeaders;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Headers;

/**
 * 请求的公共部分：地址、参数、请求头、tag和结果转换器
 *
 * @param <T> 回调的数据类型
 * @param <R> 具体请求类型，用于链式调用
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    /**
     * Shared by every request to post results to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected Converter<?> converter;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Null keys or values are dropped. A repeated key replaces the value but keeps its first place
     * in the order.
     */
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /**
     * @param isReplace 为 false 时保留已有的同名参数，不写时覆盖
     */
    public R params(String key, String value, boolean... isReplace) {
        // Example: after params("a", "1"), params("a", "2", false) keeps "1", while params("a",
        // "2", true) sets "2".
        if (isReplace.length > 0 && !isReplace[0] && params.containsKey(key)) {
            return (R) this;
        }
        return params(key, value);
    }

    /**
     * Numbers and booleans become their String.valueOf text; for example, 2.5f gives "2.5" and
     * true gives "true".
     */
    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R headers(HttpHeaders httpHeaders) {
        headers.put(httpHeaders);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R converter(Converter<? extends T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /**
     * 由子类按请求方式生成okhttp的请求
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    protected okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = generateRequest();
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        // Setting headers this way replaces any header that generateRequest put on the builder.
        return builder.headers(headerBuilder.build()).tag(tag).build();
    }

    /**
     * 用converter转换结果，并交给adapter生成Observable；未写明类型的adapter按请求的数据类型
     */
    public <E extends T> Observable<E> adapt(CallAdapter<E> adapter) {
        // Uses the shared client from QkOkhttp. If no converter was set, the Call ends with a
        // NullPointerException as its error. The cast is unchecked, so the converter must really
        // produce E.
        Call<E> call = new Call<>(QkOkhttp.getInstance().getOkHttpClient(), buildRequest(),
                (Converter<E>) converter);
        return adapter.adapt(call);
    }

    /**
     * 异步执行，callback既负责转换结果也接收回调
     */
    public void execute(final Callback<T> callback) {
        final Call<T> call = new Call<>(QkOkhttp.getInstance().getOkHttpClient(), buildRequest(), callback);
        // onStart runs on the thread that calls execute, before the worker starts.
        callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This blocks the worker thread, and the callback's convertResponse runs here too.
                final Response<T> response = call.execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        // onFinish follows either outcome, within the same main-looper message.
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }
}
