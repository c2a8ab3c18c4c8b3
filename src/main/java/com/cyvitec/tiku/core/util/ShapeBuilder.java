/*
 * Fluent builder for a solid-colour GradientDrawable, rectangle or oval. Radii are given in dp and
 * turned into pixels only in build. Setting any single corner switches build to per-corner radii,
 * and the uniform cornerRadius value is then ignored. Corners that are not set stay at 0, and the
 * fill stays transparent unless solidColor is called.
 */
package com.cyvitec.tiku.core.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码里生成纯色背景：ShapeBuilder.rectangle().solidColor("#FFFFFF").cornerRadius(10).build()，圆角单位 dp
 */
public class ShapeBuilder {

    private final int shape;
    private int solidColor = Color.TRANSPARENT;
    private float radius;
    private float leftTop;
    private float rightTop;
    private float rightBottom;
    private float leftBottom;
    private boolean eachCorner;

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
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // colour fails here rather than in build.
        this.solidColor = Color.parseColor(color);
        return this;
    }

    /**
     * 四角统一圆角
     */
    public ShapeBuilder cornerRadius(float radiusDp) {
        this.radius = radiusDp;
        return this;
    }

    public ShapeBuilder leftTopCornerRadius(float radiusDp) {
        this.leftTop = radiusDp;
        this.eachCorner = true;
        return this;
    }

    public ShapeBuilder leftBottomCornerRadius(float radiusDp) {
        this.leftBottom = radiusDp;
        this.eachCorner = true;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (eachCorner) {
            float lt = dp(leftTop);
            float rt = dp(rightTop);
            float rb = dp(rightBottom);
            float lb = dp(leftBottom);
            // setCornerRadii takes an x,y pair for each corner, in the order top-left, top-right,
            // bottom-right, bottom-left. Each radius is written twice so the corners are circular.
            // Example: a leftTop of 4 dp at density 2 gives {8,8,0,0,0,0,0,0}.
            drawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
        } else if (radius > 0) {
            drawable.setCornerRadius(dp(radius));
        }
        return drawable;
    }

    private static float dp(float value) {
        // Uses the system display density rather than an activity's resources. At density 3, 10 dp
        // becomes 30 px.
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
