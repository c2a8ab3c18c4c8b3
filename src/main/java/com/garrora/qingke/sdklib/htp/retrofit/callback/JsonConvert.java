/*
 * Parses the response body with the shared Gson instance into the stored Type, and closes the
 * response whether or not parsing succeeds.
 */
package com.garrora.qingke.sdklib.htp.retrofit.callback;

import com.garrora.qingke.sdklib.htp.retrofit.convert.Converter;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 用Gson把响应体解析成指定类型
 */
public class JsonConvert<T> implements Converter<T> {

    private final Type type;

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body gives a null result rather than an error, and Call then reports it as a
        // successful Response with a null body.
        if (body == null) {
            return null;
        }
        T data;
        try {
            data = GsonUtil.gson.fromJson(body.charStream(), type);
        } finally {
            response.close();
        }
        // A parse that yields null, such as a literal null document, fails here.
        if (data == null) {
            throw new JsonParseException("empty response");
        }
        return data;
    }
}
