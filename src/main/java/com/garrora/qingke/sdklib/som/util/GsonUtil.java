/*
 * Wraps one shared Gson instance, built once in a static block with HTML escaping turned off.
 * Static helpers use it to turn objects into JSON and to parse JSON into a class, a list, a
 * TypeToken type or a string map.
 */
package com.garrora.qingke.sdklib.som.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.garrora.qingke.sdklib.som.util.gson.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson工具类
 */

public class GsonUtil {

    public static Gson gson;

    static {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
    }

    private GsonUtil() {

    }

    /**
     * 将对象转成json格式
     *
     * @param object
     * @return String
     */
    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * 将json转成特定的cls的对象
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    /**
     * 转成list 解决泛型问题
     *
     * @param json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> GsonToList(String json, Class cls) {
        // Generic element type T is erased at runtime, so the element class is carried in a Type
        // object that Gson can read to build elements of that class.
        Type type = new ParameterizedTypeImpl(cls);
        List<T> list = gson.fromJson(json, type);
        return list;
    }

    public static <T> T fromJson(JsonReader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return gson.<T>fromJson(json, typeOfT);
    }

    public static <T> List<T> GsonToTypeList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * json字符串转成对象
     *
     * @param str
     * @param type
     * @return
     */
    public static <T> T GsonToType(String str, TypeToken<T> type) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(str, type.getType());
        }
        return t;
    }

    /**
     * 转化HashMap
     *
     * @param json json字符串
     * @return 结果
     */
    public static Map<String, String> gsonToMap(String json) {
        // The anonymous TypeToken subclass keeps Map<String, String> as its generic superclass,
        // which is how the full type survives erasure.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

}
