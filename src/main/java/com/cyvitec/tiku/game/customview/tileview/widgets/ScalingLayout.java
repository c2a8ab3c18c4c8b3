package com.cyvitec.tiku.game.customview.tileview.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.game.customview.tileview.geom.FloatMathHelper;

/**
 * A {@link ViewGroup} which allows scaling of its children in an efficient manner.
 */
public class ScalingLayout extends ViewGroup {
    /** The scale of this layout. */
    private float mScale = 1;

    /**
     * @param context A context object for this layout.
     */
    public ScalingLayout(Context context) {
        super(context);
        // ViewGroup skips onDraw by default. Without this the canvas scale below would never be
        // applied.
        setWillNotDraw(false);
    }

    /**
     * Sets the scale at which child views should be scaled.
     *
     * @param newScale The new scale.
     */
    public void setScale(float newScale) {
        mScale = newScale;
        // This only redraws and does not request a layout. Children keep the sizes measured under
        // the old scale until the next layout pass.
        invalidate();
    }

    /**
     * Returns the scale factor for this view.
     *
     * @return The scaling factor.
     */
    public float getScale() {
        return mScale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Both sizes go through unscale with the current scale, and the specs are forced to
        // EXACTLY whatever mode the parent passed. The result is also reported as this layout's
        // own measured size.
        w = FloatMathHelper.unscale(w, mScale);
        h = FloatMathHelper.unscale(h, mScale);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            final View v = getChildAt(i);
            v.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Bounds are turned into a size from the origin, so every visible child fills the same box
        // at 0,0, wherever this layout sits. GONE children are skipped here but were still
        // measured.
        r = FloatMathHelper.unscale(r - l, mScale);
        b = FloatMathHelper.unscale(b - t, mScale);
        l = t = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            v.layout(l, t, r, b);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Scale the canvas before drawing.
        float mRealScale = mScale;
        // View.draw calls onDraw before dispatchDraw without restoring the canvas, so this scale
        // also applies to the children drawn afterwards.
        canvas.scale(mRealScale, mRealScale);
        super.onDraw(canvas);
    }
}
