/*
 * Runs one request synchronously on the calling thread and folds every outcome into a Response:
 * the converted body on a 2xx, otherwise the exception. A non-2xx status becomes an HttpException
 * that carries the status and the error body text. I/O failures, cancellation and converter errors
 * are returned the same way rather than thrown.
 */
package com.garrora.qingke.sdklib.htp.retrofit.adapter;

import com.garrora.qingke.sdklib.htp.retrofit.convert.Converter;
import com.garrora.qingke.sdklib.htp.retrofit.model.Response;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 同步执行一次请求并用converter转换结果；http状态码非2xx时以HttpException失败
 */
public class Call<T> {

    private final OkHttpClient client;
    private final Request request;
    private final Converter<T> converter;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(OkHttpClient client, Request request, Converter<T> converter) {
        this.client = client;
        this.request = request;
        this.converter = converter;
    }

    public Response<T> execute() {
        try {
            rawCall = client.newCall(request);
            // This check comes after rawCall is set, so a cancel() that arrived before execute()
            // still cancels the OkHttp call, which then fails with an IOException returned as an
            // error.
            if (canceled) {
                rawCall.cancel();
            }
            okhttp3.Response rawResponse = rawCall.execute();
            if (!rawResponse.isSuccessful()) {
                ResponseBody errorBody = rawResponse.body();
                String content = errorBody == null ? "" : errorBody.string();
                rawResponse.close();
                throw new HttpException(retrofit2.Response.error(
                        ResponseBody.create(MediaType.parse("text/plain"), content), rawResponse));
            }
            return Response.success(converter.convertResponse(rawResponse));
        } catch (Throwable e) {
            return Response.error(e);
        }
    }

    public void cancel() {
        canceled = true;
        if (rawCall != null) {
            rawCall.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }
}
