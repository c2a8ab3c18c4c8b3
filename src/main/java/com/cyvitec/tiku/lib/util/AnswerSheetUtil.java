package com.cyvitec.tiku.lib.util;

/**
 * The answer sheet's JSON, as JsonUtil writes and reads it; parse is fromJson under the question
 * screen's name.
 */
public class AnswerSheetUtil extends JsonUtil {

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }
}
