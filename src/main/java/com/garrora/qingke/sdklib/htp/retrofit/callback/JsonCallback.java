/*
 * A callback whose result is the response JSON, parsed by a JsonConvert into the Type given at
 * construction. Subclasses supply onSuccess.
 */
package com.garrora.qingke.sdklib.htp.retrofit.callback;

import java.lang.reflect.Type;

/**
 * 返回json并解析成指定类型的回调
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private final JsonConvert<T> convert;

    public JsonCallback(Type type) {
        convert = new JsonConvert<>(type);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        return convert.convertResponse(response);
    }
}
