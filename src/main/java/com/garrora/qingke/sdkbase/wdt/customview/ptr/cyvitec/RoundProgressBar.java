/*
 * Draws a progress ring at half the available radius. While waving, it also draws one expanding
 * circle that travels from the ring to the outer edge again and again, fading as it goes. A
 * self-reposting Runnable drives the wave by growing waveRadius and invalidating each frame;
 * startWave posts it once, guarded by the waving flag, and stopWave or detaching from the window
 * removes it. The setters keep progress within 0..max, so the arc sweep never exceeds 360 degrees.
 */
package com.garrora.qingke.sdkbase.wdt.customview.ptr.cyvitec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新头部的圆形进度：灰色圆环上按 progress/max 画出进度弧；
 * startWave 后从圆环向外扩散一圈圈渐隐的波纹，直到 stopWave
 */
public class RoundProgressBar extends View {

    /**
     * 波纹每帧向外扩散的像素数和帧间隔
     */
    private static final int WAVE_STEP = 2;
    /**
     * 2 px every 32 ms comes to about 62 px per second of outward travel.
     */
    private static final long WAVE_FRAME_DELAY = 32;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();

    private int max = 100;
    private int progress;

    private boolean waving;
    private float waveRadius;

    private final Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            // waveRadius only grows; onDraw wraps it with a modulo, so the wave restarts at the
            // ring without being reset here.
            waveRadius += WAVE_STEP;
            invalidate();
            // Reposting itself keeps the loop alive until stopWave removes it.
            postDelayed(this, WAVE_FRAME_DELAY);
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(strokeWidth);
        mRingPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF2FB4FF);
        mWavePaint.setStyle(Paint.Style.STROKE);
        mWavePaint.setStrokeWidth(strokeWidth);
        mWavePaint.setColor(0xFF2FB4FF);
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        // Lowering max also clamps the current progress, so the arc never sweeps past a full
        // circle.
        if (progress > max) {
            progress = max;
        }
        invalidate();
    }

    /**
     * 超过 max 时按 max 画，小于 0 时按 0 画
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * 开始波纹动画，重复调用不会加快
     */
    public void startWave() {
        if (!waving) {
            waving = true;
            waveRadius = 0;
            post(waveTask);
        }
    }

    public void stopWave() {
        removeCallbacks(waveTask);
        waving = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reposting task so that it doesn't keep running for a view that is no longer
        // shown.
        stopWave();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 x 100 view with a 6 px stroke gives maxRadius 44 and ringRadius 22, so
        // waves travel from 22 to 44.
        float maxRadius = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        float ringRadius = maxRadius / 2;
        if (ringRadius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, ringRadius, mRingPaint);
        mBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        // With max 0, no arc is drawn and the division below is never reached.
        if (max > 0 && progress > 0) {
            canvas.drawArc(mBounds, -90, 360f * progress / max, false, mProgressPaint);
        }
        if (waving) {
            // Continuing the example, waveRadius 30 wraps to 8, giving a radius of 30 and an alpha
            // of 255 x (1 - 8/22), about 162.
            float radius = ringRadius + waveRadius % (maxRadius - ringRadius);
            // 越往外越淡
            int alpha = (int) (255 * (1 - (radius - ringRadius) / (maxRadius - ringRadius)));
            mWavePaint.setAlpha(Math.max(0, alpha));
            canvas.drawCircle(cx, cy, radius, mWavePaint);
        }
    }
}
