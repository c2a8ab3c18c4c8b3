/*
 * Custom View that draws a rounded track over its padded content area. For progress above zero, it
 * draws a fill clipped to a rounded rectangle up to the progress point, with lighter diagonal
 * stripes on top. setProgress clamps the value and requests a redraw. onDraw recomputes the
 * geometry from the current size on every pass and reuses the shared rect and paths rather than
 * allocating new ones.
 */
package com.cyvitec.tiku.question.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded bar whose filled part, progress out of 100, is drawn with diagonal stripes.
 */
public class StripeProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mClipPath = new Path();
    private final Path mStripePath = new Path();
    private int mProgress;

    public StripeProgressBar(Context context) {
        this(context, null);
    }

    public StripeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#F3E2C6"));
        mFillPaint.setColor(Color.parseColor("#FFB92E"));
        mStripePaint.setColor(Color.parseColor("#FFD36B"));
    }

    /**
     * Values are clamped to 0..100.
     */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size of the content area, inside the padding.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view with no room left after padding draws nothing.
        if (w <= 0 || h <= 0) return;
        // A radius of half the height makes both ends fully round.
        float radius = h / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        mRect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        // At zero only the empty track is drawn.
        if (mProgress == 0) return;

        // The multiplication is done in float, so there is no integer truncation; with w 200 and
        // progress 30, the fill ends 60 px right of left.
        float fillRight = left + w * mProgress / MAX;
        mRect.set(left, top, fillRight, top + h);
        canvas.save();
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The clip keeps the fill and the stripes inside the rounded fill shape, and it cuts off
        // any stripe that reaches past fillRight.
        canvas.clipPath(mClipPath);
        canvas.drawRect(mRect, mFillPaint);
        // Stripes as wide as the bar is high, leaning right, every two bar heights.
        mStripePath.reset();
        // Starting one height left of the edge makes the first stripe cover the left end; with
        // left 0 and h 10, stripes start at x -10, 10, 30 and so on, each a parallelogram spanning
        // x to x+20.
        for (float x = left - h; x < fillRight; x += 2 * h) {
            mStripePath.moveTo(x, top + h);
            mStripePath.lineTo(x + h, top);
            mStripePath.lineTo(x + 2 * h, top);
            mStripePath.lineTo(x + h, top + h);
            mStripePath.close();
        }
        canvas.drawPath(mStripePath, mStripePaint);
        // Removes the clip so later drawing on this canvas is not limited to the fill.
        canvas.restore();
    }
}
