/*
 * A single step that turns a raw OkHttp response into the typed result.
 */
package com.garrora.qingke.sdklib.htp.retrofit.convert;

/**
 * 把okhttp的原始响应转换成需要的数据，在子线程中执行
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
