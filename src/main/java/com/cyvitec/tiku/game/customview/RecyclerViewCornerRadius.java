package com.cyvitec.tiku.game.customview;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 的四个角裁出圆角，列表内容滚动时也不会画出圆角外
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {

    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    /**
     * Radii as x/y pairs from the top left, clockwise, in the order Path.addRoundRect takes them.
     */
    private final float[] mRadii = new float[8];

    public RecyclerViewCornerRadius(final RecyclerView recyclerView) {
        // The clip follows the list's size, which is known only after layout.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            mRect.set(0, 0, right - left, bottom - top);
            updatePath();
        });
    }

    /**
     * Sets the radii in pixels: top left, top right, bottom left, bottom right.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mRadii[0] = mRadii[1] = topLeft;
        mRadii[2] = mRadii[3] = topRight;
        mRadii[4] = mRadii[5] = bottomRight;
        mRadii[6] = mRadii[7] = bottomLeft;
        updatePath();
    }

    private void updatePath() {
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Clipping before the children draw keeps every row inside the rounded outline.
        if (!mRect.isEmpty()) {
            c.clipPath(mPath);
        }
    }
}
