/*
 * Draws a horizontal pill-shaped bar: a background with semicircular ends, and on top of it a
 * progress shape whose length is progress/totalProgress of the inset width, filled with a gradient
 * between two colors. XML attributes set the colors, progress, total and inset once at
 * construction. Each setter stores its value and calls invalidate, so onDraw repaints from the
 * fields. One Paint draws both layers, so its shader is swapped on every draw.
 */
package com.garrora.qingke.up;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 两端圆角式进度条
 */

public class CircleCornerProgressBar extends View {

    /**
     * Shared by the background and progress layers. onDraw sets or clears its shader before each
     * layer.
     */
    private Paint mPaint;
    //当前进度
    private float progress = 0;
    //总进度
    private float totalProgress = 100;
    //背景颜色值
    private int backgroudColor = Color.WHITE;
    //进度开始颜色值
    private int progressStartColor = Color.BLACK;
    //进度结束颜色值
    private int progressEndColor = Color.BLACK;
    //进度部分与背景边缘的留白
    private float strokePadding = 0;

    public CircleCornerProgressBar(Context context) {
        this(context, null);
    }

    public CircleCornerProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        initAttrs(attrs);
        initPaint();
    }


    /**
     * Each field is overwritten only when its attribute is present, so absent ones keep the field
     * defaults. With null attrs, as from the one-argument constructor, every default stays.
     * Progress and total are read with getInt and so hold whole numbers. The TypedArray is
     * recycled in finally so it is released even if a read throws.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCornerProgressBar);
            try {
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_backgroundColor)) {
                    backgroudColor = typedArray.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_backgroundColor, Color.WHITE);
                }
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressStartColor)) {
                    progressStartColor = typedArray.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressStartColor, Color.BLACK);
                }
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressEndColor)) {
                    progressEndColor = typedArray.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressEndColor, Color.BLACK);
                }
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_Progress)) {
                    progress = typedArray.getInt(R.styleable.CircleCornerProgressBar_circle_ProgressBar_Progress, 0);
                }
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_TotalProgress)) {
                    totalProgress = typedArray.getInt(R.styleable.CircleCornerProgressBar_circle_ProgressBar_TotalProgress, 100);
                }
                if (typedArray.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_strokePadding)) {
                    strokePadding = typedArray.getDimension(R.styleable.CircleCornerProgressBar_circle_ProgressBar_strokePadding, 0);
                }
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    /**
     * FILL style makes both paths draw as solid areas, not outlines.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setBackgroudColor(int backgroudColor) {
        this.backgroudColor = backgroudColor;
        invalidate();
    }

    public void setProgressStartColor(int progressStartColor) {
        this.progressStartColor = progressStartColor;
        invalidate();
    }

    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * No range check here. onDraw caps the drawn width instead.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Used as the divisor in onDraw's width calculation.
     */
    public void setTotalProgress(float totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Each end square has a side of height and holds one semicircle. For width 300 and height
        // 40, the arcs sit in 0..40 and 260..300, and the rectangle joins their centers from 20 to
        // 280.
        RectF leftArc = new RectF(0, 0, height, height);//左 圆弧
        RectF rightArc = new RectF(width - height, 0, width, height);//右 圆弧
        Path bgPath = new Path();
        // Starting at the top (-90) and sweeping -180 degrees traces the left half of the circle.
        // Starting at the bottom (90) with the same sweep on the right square traces the right
        // half.
        bgPath.addArc(leftArc, -90, -180);
        bgPath.addArc(rightArc, 90, -180);
        bgPath.addRect(height / 2, 0, width - height / 2, height, Path.Direction.CCW);
        // Clears the gradient left by the previous frame's progress layer. Otherwise the
        // background would be painted with it.
        mPaint.setShader(null);
        mPaint.setColor(backgroudColor);
        canvas.drawPath(bgPath, mPaint);
        // A negative inset is clamped to zero, and the clamped value is written back to the field.
        strokePadding = Math.max(strokePadding, 0);
        // The fraction of the inset width, capped just short of the right inset. Width 300,
        // padding 4, progress 50 of 100 gives 292 × 0.5 = 146. Progress 120 would give 350.4,
        // which is capped to 294.
        float progressWidth = Math.min((width - strokePadding * 2) * progress / totalProgress, width - strokePadding - 2);
        // Zero or negative progress leaves only the background.
        if (progressWidth <= 0) {
            return;
        }
        // The inset circle at the left end, with diameter height − 2 × padding.
        RectF progressRect = new RectF(strokePadding, strokePadding, height - strokePadding, height - strokePadding);
        Path progressPath = new Path();
        // While the progress fits inside one inset diameter, the shape is a lens made of two
        // circle segments. Past that, it becomes two semicircles joined by a rectangle.
        boolean rectIsLessArch = progressWidth <= height - strokePadding * 2;//进度宽度是否未超过左侧圆弧的直径
        if (rectIsLessArch) {
            float radius = (height / 2 - strokePadding);//圆弧的半径
            // Half the progress width is the depth of each segment, so cos(angle) = 1 − (w/2)/r.
            // With height 40 and padding 4, r = 16. Then w = 16 gives cos = 0.5, an angle of 60°,
            // and w = 32 gives 180°, a full circle.
            double angle = Math.acos(1 - (progressWidth / 2) / radius) * 180 / Math.PI;//圆弧角度
            // Arc centered on the circle's leftmost point (180°), spanning 2 × angle degrees.
            progressPath.addArc(progressRect, (float) (180 + angle), (float) (-angle * 2));
            // Same-size circle whose box ends at progressWidth + padding. The left edge is set one
            // diameter earlier. Its arc is centered on the rightmost point (0°) and mirrors the
            // left segment.
            progressPath.addArc(new RectF(progressWidth - height + 3 * strokePadding, 0 + strokePadding, progressWidth + strokePadding, height - strokePadding), (float) angle, (float) (-(angle) * 2));
        } else {
            progressPath.addArc(progressRect, -90, -180);
            // The rectangle runs from the left circle's center to the right circle's center. For w
            // = 146, height 40 and padding 4, it spans 20 to 134, and the right arc box spans 118
            // to 150.
            progressPath.addRect(new RectF(height / 2, strokePadding, progressWidth + strokePadding - (height / 2 - strokePadding), height - strokePadding), Path.Direction.CCW);
            progressPath.addArc(new RectF(progressWidth - height + 3 * strokePadding, strokePadding, progressWidth + strokePadding, height - strokePadding), 90, -180);
        }
        // The gradient runs from the origin to the current progress tip, so the end color always
        // sits at the tip rather than at the bar's far end. CLAMP holds the edge colors beyond
        // that line.
        mPaint.setShader(new LinearGradient(0, 0, progressWidth + strokePadding, getHeight(), new int[]{progressStartColor, progressEndColor}, new float[]{0, 1}, Shader.TileMode.CLAMP));
        canvas.drawPath(progressPath, mPaint);
    }
}
