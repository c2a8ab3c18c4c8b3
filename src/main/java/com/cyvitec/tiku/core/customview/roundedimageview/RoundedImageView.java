/*
 * Clips the whole view, background included, to a rounded rectangle by overriding draw. Either one
 * radius for all corners or four separate radii can be set. A zero radius or an unmeasured view is
 * drawn without clipping.
 */
package com.cyvitec.tiku.core.customview.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：按圆角矩形裁剪图片和背景
 */
public class RoundedImageView extends AppCompatImageView {

    /** 默认圆角（dp） */
    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;
    private float[] mRadii;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 6dp converted to pixels, e.g. 12px at density 2.
        mCornerRadius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 圆角半径（像素）
     */
    public void setCornerRadius(float radius) {
        // The mRadii check lets a call with an unchanged value still switch back from per-corner
        // radii to one shared radius.
        if (mCornerRadius != radius || mRadii != null) {
            mRadii = null;
            mCornerRadius = radius;
            invalidate();
        }
    }

    /**
     * Sets each corner on its own; all zero gives square corners.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Path.addRoundRect takes x/y pairs clockwise from top-left, which is why the bottom-right
        // pair comes before the bottom-left one.
        mRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        // The largest corner is stored so draw's zero check and getCornerRadius still work while
        // per-corner radii are in use.
        mCornerRadius = Math.max(Math.max(topLeft, topRight), Math.max(bottomLeft, bottomRight));
        invalidate();
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mCornerRadius <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        if (mRadii != null) {
            mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // Restoring to the saved count removes the clip, so drawing that follows on the same
        // canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
