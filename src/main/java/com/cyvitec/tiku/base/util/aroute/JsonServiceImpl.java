/*
 * Plugs Gson into ARouter's cross-component serialization hook. Each conversion builds a new Gson
 * instance, so calls share no parser state, and init needs no setup.
 */
package com.cyvitec.tiku.base.util.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 跨组件调用序列化接口，详情参见  {@link SerializationService}
 */
@Route(path = "/comn/json")
public class JsonServiceImpl implements SerializationService {
    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input,clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // The Type overload handles generic targets such as List<Foo>, which a plain Class
        // argument cannot describe.
        return new Gson().fromJson(input,clazz);
    }

    @Override
    public void init(Context context) {

    }
}
