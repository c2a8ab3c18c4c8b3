package com.cyvitec.tiku.util;

import android.text.TextUtils;

/**
 * Empty checks and the text of a group's rank (a rank of 0 or less is not shown).
 */
public class EmptyChecker {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static String formatRank(int rank) {
        return rank > 0 ? String.valueOf(rank) : "";
    }

    public static String getRankText(int rank) {
        return formatRank(rank);
    }

    public static String nullToEmpty(int rank) {
        return formatRank(rank);
    }
}
