/*
 * Converts between objects and JSON through one shared Gson with HTML escaping turned off, so
 * characters such as < > & = are written as-is instead of as unicode escapes.
 */
package com.cyvitec.tiku.lib.util;

import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson工具类
 */
public class GsonUtil {

    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private GsonUtil() {

    }

    /**
     * 将对象转成json格式
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 将json转成特定的cls的对象
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Null or empty text gives null; malformed text makes Gson throw JsonSyntaxException.
        return gson.fromJson(gsonString, cls);
    }

    /**
     * 转成list 解决泛型问题
     */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        // getParameterized builds List<cls> at run time, so elements come back as cls instead of
        // Gson's default maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * 年级列表
     */
    public static List<GradeCourse> GsonToGradeEntityList(String json) {
        // An anonymous TypeToken subclass keeps the full generic type that a plain Class cannot
        // carry.
        return gson.fromJson(json, new TypeToken<List<GradeCourse>>() {
        }.getType());
    }

    /**
     * 年级与册次列表
     */
    public static List<HomeGradeEntity> GsonToHomeGradeBookEntityList(String json) {
        return gson.fromJson(json, new TypeToken<List<HomeGradeEntity>>() {
        }.getType());
    }

    /**
     * 转化HashMap
     */
    public static Map<String, String> gsonToMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
