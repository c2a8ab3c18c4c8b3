/*
 * Draws a pill-shaped bar: the whole view as a rounded track, then, when progress is above zero, a
 * rounded fill from the left edge whose width is that percentage of the view width. The corner
 * radius is half the height, so both ends are semicircles.
 */
package com.garrora.qingke.sdkbase.wdt.customview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal rounded progress bar for the reward box: a light track filled from the left up to
 * progress out of 100.
 */
public class TransferBitmapProgress extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public TransferBitmapProgress(Context context) {
        this(context, null);
    }

    public TransferBitmapProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferBitmapProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(Color.parseColor("#FFE9C2"));
        mProgressPaint.setColor(Color.parseColor("#FFA416"));
    }

    /**
     * progress out of 100; values outside 0..100 are clamped
     */
    public void setProgressNum(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // One RectF is reused for both shapes; its right edge is moved for the fill after the
        // track is drawn.
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mProgress > 0) {
            // The fill is at least as wide as it is tall, so small values still show a full round
            // cap: on a 300 x 20 bar, 3 percent gives 9 px, which is raised to 20.
            mRect.right = Math.max(getHeight(), getWidth() * mProgress / 100f);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
