/*
 * Supplies fixed character sets for tickers: lowercase then uppercase Latin letters, and the ten
 * decimal digits.
 */
package com.cyvitec.tiku.core.customview.ticker;

public class TickerUtils {

    static final char EMPTY_CHAR = '\0';

    public static String provideAlphabeticalList() {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    public static String provideNumberList() {
        return "0123456789";
    }

}
