package com.ixlatra.pushsdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the push SDK's JSON helper.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads a JSON array into a list that may be changed; empty text gives an empty list.
     */
    public static <T> List<T> GsonToList(String json, Class<T[]> arrayClass) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        T[] array = GSON.fromJson(json, arrayClass);
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
