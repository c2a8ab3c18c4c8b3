package com.garrora.qingke.sdklib.lax.scilab.core;

/**
 * Stand-in for the LaTeX renderer's layout box: the size of a formula's content in pixels.
 */
public class Box {

    private final float width;
    private final float height;

    Box(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
