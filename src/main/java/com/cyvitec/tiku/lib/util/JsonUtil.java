package com.cyvitec.tiku.lib.util;

import com.google.gson.Gson;

/**
 * JSON text of objects, for logs and stored values.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * A null object gives the text "null".
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Empty or null text gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
