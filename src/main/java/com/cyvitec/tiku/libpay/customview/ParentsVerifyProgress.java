/*
 * Draws a circular progress indicator: a base ring (or filled disc) plus an arc whose sweep is
 * progress out of max. Colors, widths, max, starting progress, style and start angle come from XML
 * attributes. Progress is mostly driven by two animators: startAnim fills from 0 to 100 over three
 * seconds, and cancelAnim drains from the current value to 0 in 800 ms. Each of them first cancels
 * and discards whichever animator was running. Every animated step posts a redraw, and reaching
 * 100 or 0 calls the listener's onMax or onZero 50 ms later; isAdding records the active direction
 * so startAnimation can toggle.
 */
package com.cyvitec.tiku.libpay.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.cyvitec.tiku.libpay.R;

public class ParentsVerifyProgress extends View {

    private int roundColor;
    private float roundWidth;
    private int progressColor;
    private float progressWidth;
    private int max;
    private int progress;
    public static final int STROKE = 0;
    public static final int FILL = 1;
    private int style;
    private int startAngle;
    private ValueAnimator valueAddAnimator, valueCutAnimator;
    /**
     * True while the fill runs; cleared by cancelAnim and by the end or cancel callbacks of either
     * animator, and read by startAnimation to choose a direction.
     */
    private boolean isAdding = false;
    private Paint paint = new Paint();
    private OnProgressListener onFinishListener;

    public ParentsVerifyProgress(Context context) {
        this(context, null);
    }

    public ParentsVerifyProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentsVerifyProgress(Context context, AttributeSet ts, int defStyle) {
        super(context, ts, defStyle);
        // Defaults: a red ring 5 px wide, green progress as wide as the ring, max 100, progress 0,
        // STROKE style, and start angle 270, which on the Android canvas is 12 o'clock, so the arc
        // grows clockwise from the top.
        TypedArray array = context.obtainStyledAttributes(ts, R.styleable.ParentsVerifyProgress);
        roundColor = array.getColor(R.styleable.ParentsVerifyProgress_pvp_roundColor, Color.RED);
        roundWidth = array.getDimension(R.styleable.ParentsVerifyProgress_pvp_roundWidth, 5);
        progressColor = array.getColor(R.styleable.ParentsVerifyProgress_pvp_progressColor,
                Color.GREEN);
        progressWidth = array.getDimension(R.styleable.ParentsVerifyProgress_pvp_progressWidth,
                roundWidth);
        max = array.getInteger(R.styleable.ParentsVerifyProgress_pvp_max, 100);
        progress = array.getInteger(R.styleable.ParentsVerifyProgress_pvp_progress, 0);
        style = array.getInt(R.styleable.ParentsVerifyProgress_pvp_style, 0);
        startAngle = array.getInt(R.styleable.ParentsVerifyProgress_pvp_startAngle, 270);
        array.recycle();
    }

    public void setOnFinishListener(OnProgressListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the circle sits at (width/2, width/2), inset by half the ring
        // width to keep the stroke inside; width 200 and roundWidth 10 give center 100 and radius
        // 95.
        int center = getWidth() / 2;
        int radius = (int) (center - roundWidth / 2);

        paint.setStrokeWidth(roundWidth);

        paint.setColor(roundColor);
        paint.setAntiAlias(true);
        switch (style) {
            case FILL:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                break;

            case STROKE:
                paint.setStyle(Paint.Style.STROKE);
                break;
        }
        canvas.drawCircle(center, center, radius, paint); // 画出圆圈

        paint.setStrokeWidth(progressWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(center - radius, center - radius,
                center + radius, center + radius); // 定义进度条的样式
        // Computed in int before the float conversion, so the sweep is truncated to whole degrees:
        // progress 37 of max 100 gives 13320 / 100 = 133.
        float angle = progress * 360 / max; // 将进度转化为角度
        // For STROKE the arc stays open along the ring, while FILL closes it to the center as a
        // pie wedge; any other style value draws no arc.
        switch (style) {
            case STROKE:
                canvas.drawArc(oval, startAngle, angle, false, paint); // 根据进度画圆弧
                break;
            case FILL:
                canvas.drawArc(oval, startAngle, angle, true, paint);
                break;
        }

    }

    private synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Negative values throw, and values above max are clamped (150 with max 100 stores 100);
     * postInvalidate lets this run off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0)
            throw new IllegalArgumentException("progress not less than 0");
        if (progress > max)
            progress = max;
        this.progress = progress;
        postInvalidate();

    }

    private void initAddAnimator() {
        // Counts 0 to 100 whatever max is, and the update listener writes progress directly,
        // skipping setProgress's checks.
        valueAddAnimator = ValueAnimator.ofInt(0, 100);
        valueAddAnimator.setDuration(3 * 1000);
        valueAddAnimator.setInterpolator(new LinearInterpolator());
        valueAddAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                postInvalidate();
                if (progress == 100) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            postInvalidate();
                            if (onFinishListener != null) onFinishListener.onMax();
                        }
                    }, 50);

                }
            }
        });
        valueAddAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                postInvalidate();
                isAdding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAdding = false;
            }
        });
    }

    private void initCutAnimator() {
        Log.d("TestProgressActivity", "==>" + progress);
        // Starts from the progress at this moment, but the duration stays 800 ms, so a drain from
        // 60 moves more slowly than one from 100.
        valueCutAnimator = ValueAnimator.ofInt(progress, 0);
        valueCutAnimator.setDuration(800);
        valueCutAnimator.setInterpolator(new LinearInterpolator());
        valueCutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                postInvalidate();
                if (progress == 0) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            postInvalidate();
                            if (onFinishListener != null) onFinishListener.onZero();
                        }
                    }, 50);

                }
            }
        });
        valueCutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                postInvalidate();
                isAdding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAdding = false;
            }
        });
    }

    public void startAnim() {
        // Both animators are cancelled and dropped, with their update listeners removed, so
        // neither can write progress again; the new fill restarts from 0, not from the current
        // value.
        if (valueCutAnimator != null) {
            valueCutAnimator.cancel();
            valueCutAnimator.removeAllUpdateListeners();
            valueCutAnimator = null;
        }
        if (valueAddAnimator != null) {
            valueAddAnimator.cancel();
            valueAddAnimator.removeAllUpdateListeners();
            valueAddAnimator = null;
        }

        // Set only after the cancels above, because cancelling fires the old animators' cancel and
        // end callbacks, which clear isAdding.
        isAdding = true;
        if (valueAddAnimator == null) {
            initAddAnimator();
        }
        valueAddAnimator.start();
    }

    /**
     * Drains rather than stops: after discarding both animators it builds a new reverse animator
     * from the current progress and leaves isAdding false.
     */
    public void cancelAnim() {
        if (valueAddAnimator != null) {
            valueAddAnimator.cancel();
            valueAddAnimator.removeAllUpdateListeners();
            valueAddAnimator = null;
        }
        if (valueCutAnimator != null) {
            valueCutAnimator.cancel();
            valueCutAnimator.removeAllUpdateListeners();
            valueCutAnimator = null;
        }
        if (valueCutAnimator == null) {
            initCutAnimator();
        }
        valueCutAnimator.start();
        isAdding = false;
    }

    /**
     * While filling it drains; when idle or already draining it starts a fresh fill from 0.
     */
    public void startAnimation() {
        if (isAdding) {
            cancelAnim();
        } else {
            startAnim();
        }
    }

    /**
     * Called only by the animators, 50 ms after the animated value reaches 100 (onMax) or 0
     * (onZero); setProgress fires neither.
     */
    public interface OnProgressListener {
        public void onMax();

        public void onZero();
    }
}
