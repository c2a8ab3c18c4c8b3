/*
 * Builds a GradientDrawable from chained settings: the static factory fixes the shape, the setters
 * store colours and sizes, and build() applies them in one pass. A gradient is drawn only when
 * both the start and end colours are set, with the centre colour optional; otherwise the solid
 * colour is used. Corner radius and stroke width are given in dp and converted with the system
 * display density at build time.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码里生成背景：ShapeBuilder.rectangle().solidColor("#FFFFFF").cornerRadius(8).build()。
 * 设置了渐变颜色时画渐变，否则画纯色；dashWidth 大于 0 时加描边。圆角、描边宽度单位 dp
 */
public class ShapeBuilder {

    private final int shape;
    private int solidColor = Color.TRANSPARENT;
    private float radius;
    private float dashWidth;
    private int dashColor = Color.TRANSPARENT;
    /**
     * Boxed so that null can mean "not set"; build() checks these to choose between a gradient and
     * a solid fill.
     */
    private Integer gStartColor;
    private Integer gCenterColor;
    private Integer gEndColor;
    private int gradientAngle;

    private ShapeBuilder(int shape) {
        this.shape = shape;
    }

    public static ShapeBuilder rectangle() {
        return new ShapeBuilder(GradientDrawable.RECTANGLE);
    }

    public static ShapeBuilder oval() {
        return new ShapeBuilder(GradientDrawable.OVAL);
    }

    /**
     * 填充色，如 "#FFAF03"
     */
    public ShapeBuilder solidColor(String color) {
        this.solidColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder cornerRadius(float radiusDp) {
        this.radius = radiusDp;
        return this;
    }

    /**
     * 描边宽度
     */
    public ShapeBuilder dashWidth(float widthDp) {
        this.dashWidth = widthDp;
        return this;
    }

    /**
     * 描边颜色，如 "#ffbd31"
     */
    public ShapeBuilder dashColor(String color) {
        this.dashColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder gStartColor(int color) {
        this.gStartColor = color;
        return this;
    }

    public ShapeBuilder centerColor(int color) {
        this.gCenterColor = color;
        return this;
    }

    public ShapeBuilder gEndColor(int color) {
        this.gEndColor = color;
        return this;
    }

    /**
     * 渐变角度，0 为从左到右，90 从下到上，180 从右到左，270 从上到下
     */
    public ShapeBuilder gradientAngle(int angle) {
        this.gradientAngle = angle;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // Setting only a start or only an end colour falls back to the solid colour, which stays
        // transparent unless solidColor() was called.
        if (gStartColor != null && gEndColor != null) {
            drawable.setOrientation(orientation(gradientAngle));
            drawable.setColors(gCenterColor == null
                    ? new int[]{gStartColor, gEndColor}
                    : new int[]{gStartColor, gCenterColor, gEndColor});
        } else {
            drawable.setColor(solidColor);
        }
        if (radius > 0) {
            drawable.setCornerRadius(dp(radius));
        }
        if (dashWidth > 0) {
            // The stroke width is truncated to whole pixels: 1.5 dp at density 2 gives 3 px, while
            // 0.5 dp at density 1.5 gives 0.75 px and becomes 0.
            drawable.setStroke((int) dp(dashWidth), dashColor);
        }
        return drawable;
    }

    private static GradientDrawable.Orientation orientation(int angle) {
        // Normalises the angle to 0..359 so negative angles work, e.g. -90 becomes 270
        // (TOP_BOTTOM). Only multiples of 45 are mapped; any other angle, such as 30, falls to
        // LEFT_RIGHT.
        switch (((angle % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    private static float dp(float value) {
        // Reads the density from the system Resources, so no Context is needed here.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
