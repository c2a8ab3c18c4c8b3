/*
 * Draws a pale circle, fills it with a blue wave up to mValue out of 100, and writes mValue in the
 * centre. From attach to detach, an animator sweeps mPhase from 0 to 1 each second and redraws.
 * Because one sine period spans the ball's diameter, this shifts the wave by one wavelength per
 * second. setValue only stores the value and invalidates; onDraw computes all geometry from the
 * view's current size.
 */
package com.cyvitec.tiku.classes.customview.wave;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round progress ball: water fills the circle up to value out of 100 with a moving wave on top,
 * and the value is written in the middle.
 */
public class WaveProgress extends View {

    /**
     * The value at which the ball is drawn full.
     */
    private static final int MAX = 100;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();
    private ValueAnimator mWaveAnimator;
    private float mPhase;
    private int mValue;

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCirclePaint.setColor(Color.parseColor("#E3F4FF"));
        mWavePaint.setColor(Color.parseColor("#36B0FF"));
        mTextPaint.setColor(Color.parseColor("#212121"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Values above 100 show a full ball; the text shows the value as given.
     */
    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The wave moves one wavelength a second while the view is attached.
        mWaveAnimator = ValueAnimator.ofFloat(0f, 1f);
        mWaveAnimator.setDuration(1000);
        mWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator.setInterpolator(new LinearInterpolator());
        mWaveAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mWaveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling ends the infinite repeat, so no invalidate callbacks continue after the view
        // leaves the window.
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
            mWaveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ball uses the shorter side and is centred, so a non-square view gets a circle with
        // space left on its longer side.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        // Clamped to 0..1; for example, -5 draws no water and 150 draws a full ball.
        float ratio = Math.min(MAX, Math.max(0, mValue)) / (float) MAX;
        if (ratio > 0) {
            canvas.save();
            mClipPath.reset();
            mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
            // Clipped to the circle so the water shape only shows inside the ball; save and
            // restore remove the clip before the text is drawn.
            canvas.clipPath(mClipPath);
            // Y of the water surface: the bottom of the ball minus the filled height. For example,
            // a size of 200 and a value of 30 put it 60 px above the bottom.
            float level = cy + radius - size * ratio;
            // The amplitude is 4% of the size, and it is zero when full so that no troughs dip
            // below the top of the ball.
            float amplitude = ratio >= 1f ? 0 : size * 0.04f;
            float left = cx - radius;
            mWavePath.reset();
            mWavePath.moveTo(left, cy + radius);
            // Samples every 2 px across the diameter. The path runs from the bottom-left corner
            // along the wave to the bottom-right corner, then closes.
            for (float x = 0; x <= size; x += 2) {
                double angle = 2 * Math.PI * (x / size + mPhase);
                mWavePath.lineTo(left + x, (float) (level + amplitude * Math.sin(angle)));
            }
            mWavePath.lineTo(left + size, cy + radius);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWavePaint);
            canvas.restore();
        }

        // The text size scales with the ball. Subtracting half of ascent plus descent from cy
        // centres the glyphs vertically on cy.
        mTextPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shows the value as given, not the clamped ratio.
        canvas.drawText(String.valueOf(mValue), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
