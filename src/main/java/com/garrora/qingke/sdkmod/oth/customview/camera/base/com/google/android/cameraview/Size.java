/*
 * Width and height pair whose equality and hash use both sides, but whose ordering uses only the
 * area.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

import androidx.annotation.NonNull;

/**
 * Immutable width and height in pixels; sizes sort by area.
 */
public class Size implements Comparable<Size> {

    private final int mWidth;
    private final int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return mWidth == size.mWidth && mHeight == size.mHeight;
    }

    @Override
    public int hashCode() {
        // Swaps the two halves of the width and XORs the height, so 4x3 and 3x4 hash differently.
        return mHeight ^ ((mWidth << (Integer.SIZE / 2)) | (mWidth >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }

    @Override
    public int compareTo(@NonNull Size another) {
        // Orders by area difference: 640x480 (307200) sorts before 1280x720 (921600). Unequal
        // sizes with equal area, such as 4x1 and 2x2, compare as 0.
        return mWidth * mHeight - another.mWidth * another.mHeight;
    }
}
