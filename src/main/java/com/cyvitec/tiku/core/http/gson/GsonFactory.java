/*
 * Each call builds a new Gson that writes characters such as <, > and & as they are instead of as
 * Unicode escapes.
 */
package com.cyvitec.tiku.core.http.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 网络请求用的 Gson：不转义 HTML 字符，服务端返回的链接和文本原样保留
 */
public class GsonFactory {

    public static Gson createGson() {
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create();
    }
}
