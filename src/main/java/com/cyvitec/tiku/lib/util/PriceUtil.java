package com.cyvitec.tiku.lib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Prices as the server sends them (decimal strings in yuan) turned into display text.
 */
public class PriceUtil {

    /**
     * Up to two decimals with trailing zeros dropped: "12.00" gives "12", "9.9" gives "9.9".
     * A missing or malformed price gives "0".
     */
    public static String formatPrice(String price) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(toDecimal(price));
    }

    public static boolean priceGreateThanZero(String price) {
        return toDecimal(price).signum() > 0;
    }

    /**
     * Money and coins of one price, e.g. "¥ 9.9 + 100学币". The money part is left out when the
     * price is zero and coins are due; coins of zero or less are left out.
     */
    public static String mergePriceAndCoins(String price, int coins) {
        StringBuilder builder = new StringBuilder();
        if (priceGreateThanZero(price) || coins <= 0) {
            builder.append("¥ ").append(toDecimal(price).toPlainString());
        }
        if (coins > 0) {
            if (builder.length() > 0) {
                builder.append(" + ");
            }
            builder.append(coins).append("学币");
        }
        return builder.toString();
    }

    /**
     * Same as mergePriceAndCoins, without the space after the currency sign.
     */
    public static String mergePrice(String price, int coins) {
        StringBuilder builder = new StringBuilder();
        if (priceGreateThanZero(price) || coins <= 0) {
            builder.append("¥").append(toDecimal(price).toPlainString());
        }
        if (coins > 0) {
            if (builder.length() > 0) {
                builder.append("+");
            }
            builder.append(coins).append("学币");
        }
        return builder.toString();
    }

    private static BigDecimal toDecimal(String price) {
        if (price == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
