/*
 * Collection helpers that accept null: a null collection counts as empty and has a count of 0, so
 * callers need no separate null check.
 */
package com.cyvitec.tiku.core.util;

import java.util.Collection;

/**
 * 集合判空与计数
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * 集合元素个数，null 为 0
     */
    public static int getCount(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
