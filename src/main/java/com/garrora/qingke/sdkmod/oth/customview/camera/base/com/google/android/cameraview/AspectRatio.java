/*
 * Stores a width-to-height ratio divided by its greatest common divisor, so equality, hashing and
 * ordering all work on the reduced pair. Sizes are checked against a ratio by reducing them the
 * same way, and ratios sort by their value as a float.
 */
package com.garrora.qingke.sdkmod.oth.customview.camera.base.com.google.android.cameraview;

import androidx.annotation.NonNull;

/**
 * Immutable width:height ratio, kept reduced (8:6 is 4:3), so equal ratios are equal objects.
 */
public class AspectRatio implements Comparable<AspectRatio> {

    private final int mX;
    private final int mY;

    private AspectRatio(int x, int y) {
        mX = x;
        mY = y;
    }

    /**
     * Returns the ratio x:y in lowest terms.
     */
    public static AspectRatio of(int x, int y) {
        // Euclid's loop: for 8 and 6 it steps (8,6) to (6,2) to (2,0) and returns 2, giving 4:3.
        // Only 0:0 gives a divisor of 0, and then the pair is kept as given.
        int gcd = gcd(x, y);
        if (gcd != 0) {
            x /= gcd;
            y /= gcd;
        }
        return new AspectRatio(x, y);
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    /**
     * Whether the size has this ratio.
     */
    public boolean matches(Size size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        // Reduces the size the same way and compares the pairs. For example, 1920x1080 has divisor
        // 120 and gives 16:9, while a 0x0 size never matches.
        return gcd != 0 && mX == size.getWidth() / gcd && mY == size.getHeight() / gcd;
    }

    public float toFloat() {
        return (float) mX / mY;
    }

    /**
     * The same ratio with the sides swapped (4:3 gives 3:4).
     */
    public AspectRatio inverse() {
        return AspectRatio.of(mY, mX);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) o;
        return mX == ratio.mX && mY == ratio.mY;
    }

    @Override
    public int hashCode() {
        // Swaps the two halves of x and XORs y, so 4:3 hashes to 262147 but 3:4 hashes to 196612.
        return mY ^ ((mX << (Integer.SIZE / 2)) | (mX >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return mX + ":" + mY;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        // Orders by x divided by y, so 4:3 (about 1.33) sorts before 16:9 (about 1.78).
        return Float.compare(toFloat(), another.toFloat());
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }
}
