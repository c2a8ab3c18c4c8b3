/*
 * Holds either the converted body or the exception from one call.
 */
package com.garrora.qingke.sdklib.htp.retrofit.model;

/**
 * 一次请求的结果，成功时有body，失败时有exception
 */
public class Response<T> {

    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * Success means only that no exception was stored, so success(null) counts as successful with
     * a null body.
     */
    public boolean isSuccessful() {
        return exception == null;
    }
}
