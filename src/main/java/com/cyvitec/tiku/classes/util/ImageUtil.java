/*
 * Treats a width and height as square when they differ by at most 2, e.g. 100 by 102 is square and
 * 100 by 103 is not.
 */
package com.cyvitec.tiku.classes.util;

public class ImageUtil {
    private static final int PROPORTIONAL_ERROR = 2;

    public static boolean isSquare(int width, int height) {
        int difference = height - width;
        return Math.abs(difference) <= PROPORTIONAL_ERROR;
    }
}
