package com.cyvitec.neteaseim.common.util.string;

import java.util.UUID;

/**
 * String helpers of the chat kit.
 */
public class StringUtil {

    /**
     * A random UUID as 32 hex digits, with no dashes: a unique file name.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
