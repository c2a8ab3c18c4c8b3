/*
 * Builds Android ARGB color ints. The overloads take a color string (parsed with Color.parseColor)
 * or an int, keep only its red, green and blue bytes, and recombine them with the given alpha, or
 * with 255 when no alpha is given. The one-string overload returns the parsed color as it is.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.utils;

import android.graphics.Color;

public class ColorUtils {
    /**
     * 给RGB颜色添加透明度
     *
     * @param rgb   六位数字的颜色 string格式
     * @param alpha 透明度[取值范围0-255]
     */
    public static int parserColor(String rgb, int alpha) {
        int colorResult = Color.parseColor(rgb);
        // Masking throws away any alpha in the input, e.g. 0x80FF0000 gives r=255, g=0, b=0 before
        // the new alpha is applied.
        int r = (colorResult & 0xff0000) >> 16;
        int g = (colorResult & 0x00ff00) >> 8;
        int b = colorResult & 0x0000ff;
        return Color.argb(alpha, r, g, b);
    }

    /**
     * 给RGB颜色添加透明度
     *
     * @param rgb   8位16进制的颜色 16进制传递
     * @param alpha 透明度[取值范围0-255]
     */
    public static int parserColor(int rgb, int alpha) {
        int r = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0x00ff00) >> 8;
        int b = rgb & 0x0000ff;
        return Color.argb(alpha, r, g, b);
    }

    public static int parserColor(int rgb) {
        int r = (rgb & 0xff0000) >> 16;
        int g = (rgb & 0x00ff00) >> 8;
        int b = rgb & 0x0000ff;
        return Color.argb(255, r, g, b);
    }

    public static int parserColor(String rgb) {
        return Color.parseColor(rgb);
    }
}
