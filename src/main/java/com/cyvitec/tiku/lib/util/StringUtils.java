package com.cyvitec.tiku.lib.util;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Null-safe string helpers.
 */
public class StringUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Length in UTF-8 bytes, so a Chinese character counts three; 0 for null.
     */
    public static int length(String str) {
        if (str == null) {
            return 0;
        }
        return str.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Text cut to maxLength characters with "..." appended when it was longer; "" for null.
     */
    public static String filterLength(String str, int maxLength) {
        if (str == null) {
            return "";
        }
        if (str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    /**
     * The items joined with commas, e.g. "12,15"; "" for null or empty.
     */
    public static String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * 0 for null or malformed text.
     */
    public static float safeParseFloat(String str) {
        if (str == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 0 for null or malformed text.
     */
    public static int safeParseInteger(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "1" and "true" (any case) give true, everything else false.
     */
    public static boolean safeParseBool(String str) {
        if (str == null) {
            return false;
        }
        String value = str.trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
