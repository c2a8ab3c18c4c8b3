package com.cyvitec.tiku.question.util;

public class MathUtil {

    /**
     * 除法
     *
     * @param x 被除数
     * @param y 除数
     */
    public static float division(int x, int y) {
        // Float division: y of 0 gives Infinity or NaN, never an exception.
        float res = ((float) x) / y;
        return res;
    }
}
