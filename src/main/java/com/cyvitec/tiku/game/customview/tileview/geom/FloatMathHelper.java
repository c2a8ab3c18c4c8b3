package com.cyvitec.tiku.game.customview.tileview.geom;

/**
 * Rounds sizes and positions between scene units and scaled pixels.
 */
public class FloatMathHelper {

    /**
     * @param value A size or position in scene units.
     * @param scale The current scale.
     * @return The value in scaled pixels, rounded to the nearest int.
     */
    public static int scale(int value, float scale) {
        return (int) (value * scale + 0.5f);
    }

    /**
     * @param value A size or position in scaled pixels.
     * @param scale The current scale; must not be 0.
     * @return The value in scene units, rounded to the nearest int.
     */
    public static int unscale(int value, float scale) {
        return (int) (value / scale + 0.5f);
    }
}
