/*
 * Draws a capsule-shaped progress bar: a solid background capsule filling the view, then a capsule
 * inset by strokePadding whose width is the progress / totalProgress share of the inner width,
 * filled with a two-color linear gradient. Setters store a value and request a redraw, and onDraw
 * rebuilds both paths from the current size. Up to the inner circle's diameter the progress shape
 * is two facing circular caps; beyond it, it is a half circle, a rectangle and a moving half
 * circle.
 */
package com.garrora.qingke.sdkbase.wdt.customview.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;

public class CircleCornerProgressBar extends View {
    //背景色
    private int backgroudColor = 0xffffffff;
    //进度开始颜色
    private int progressStartColor = 0xff000000;
    //进度结束颜色
    private int progressEndColor = 0xff000000;
    //当前进度
    private float progress = 0;
    //总进度
    private float totalProgress = 100;
    //画笔
    private Paint mPaint;
    //内部边距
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
     * Fields change only for attributes present in XML; progress and totalProgress are read as
     * integers.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCornerProgressBar);
            try {
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_backgroundColor)) {
                    backgroudColor = t.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_backgroundColor, 0xffffffff);
                }
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressStartColor)) {
                    progressStartColor = t.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressStartColor, 0xff000000);
                }
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressEndColor)) {
                    progressEndColor = t.getColor(R.styleable.CircleCornerProgressBar_circle_ProgressBar_ProgressEndColor, 0xff000000);
                }
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_Progress)) {
                    progress = t.getInt(R.styleable.CircleCornerProgressBar_circle_ProgressBar_Progress, 0);
                }
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_TotalProgress)) {
                    totalProgress = t.getInt(R.styleable.CircleCornerProgressBar_circle_ProgressBar_TotalProgress, 100);
                }
                if (t.hasValue(R.styleable.CircleCornerProgressBar_circle_ProgressBar_strokePadding)) {
                    strokePadding = t.getDimension(R.styleable.CircleCornerProgressBar_circle_ProgressBar_strokePadding, 0);
                }
            } finally {
                if (t != null) {
                    t.recycle();
                }
            }
        }
    }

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

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTotalProgress(float totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        //左右两侧半圆框的矩形数据
        RectF lcricle = new RectF(0, 0, h, h);
        RectF rcricle = new RectF(w - h, 0, w, h);
        //轨道矩形
        Path path = new Path();
        path.addArc(lcricle, -90, -180);
        path.addArc(rcricle, 90, -180);
        path.addRect(h / 2, 0, w - h / 2, h, Path.Direction.CCW);
        // mPaint is shared with the progress fill, so the gradient shader left from the previous
        // draw is cleared before the track is filled with a plain color.
        mPaint.setShader(null);
        mPaint.setColor(backgroudColor);
        canvas.drawPath(path, mPaint);

        //计算进度条的值
        strokePadding = Math.max(strokePadding, 0);
        // strokePadding has just been clamped to non-negative, and the field keeps that value.
        // progressW is the progress share of the inner width, capped at w - strokePadding - 2;
        // e.g. w = 200, strokePadding = 2 and progress 30 of 100 give 196 × 0.3 = 58.8.
        float progressPaddingMaxW = w - (strokePadding * 2);
        float progressW = progressPaddingMaxW * progress / totalProgress;
        progressW = Math.min(progressW, w - strokePadding - 2);
        // Zero or negative progress leaves only the track drawn.
        if (progressW <= 0) {
            return;
        }
        float radius = h / 2;
        RectF lcricle2 = new RectF(strokePadding, strokePadding, h - strokePadding, h - strokePadding);
        Path progressPath = new Path();
        // Taken while progressW fits within the inner circle's diameter h - 2 × strokePadding.
        if (progressW <= (h - strokePadding * 2)) {
            //进度没有超过半圆的开始半径
            //计算进度到开始半径位置的角度
            float progAngleX;
            float tmpRange = radius - strokePadding;
            // This is the cosine of each cap's half angle: with h = 20, strokePadding = 2 and
            // progressW = 8, the inner radius is 8, so 1 - 4 / 8 = 0.5 and the angle is 60°;
            // progressW near 0 gives 0° and the full diameter gives 90°.
            progAngleX = 1 - (((float) (progressW / 2) / tmpRange));
            double tmpAngleX = Math.acos((double)progAngleX);
            double angle = tmpAngleX * (180.0 / Math.PI);
            // The left cap is an arc spanning ±angle around 180°; at 90° it becomes the whole left
            // half of the inner circle.
            progressPath.addArc(lcricle2, (float) (180+angle), (float)(-angle*2));
            // The right cap's circle has the same inner diameter, with its right edge at progressW
            // + strokePadding, and its arc spans ±angle around 0°.
            RectF rcricle3 = new RectF(progressW - h + 3 * strokePadding, 0 + strokePadding, progressW + strokePadding, h - strokePadding);
            progressPath.addArc(rcricle3, (float) angle, (float)(-angle*2));
        } else {
            //进度已经超过半圆的开始半径
            progressPath.addArc(lcricle2, -90, -180);
            //根据进度值 添加移动的矩形
            RectF progRect = new RectF(radius, 0 + strokePadding, progressW + strokePadding - (radius - strokePadding), h - strokePadding);
            // Runs from the inner circle's center at radius to the right cap's center at progressW
            // + 2 × strokePadding - radius, joining the two half circles.
            progressPath.addRect(progRect, Path.Direction.CCW);
            RectF rcricle3 = new RectF(progressW - h + 3 * strokePadding, 0 + strokePadding, progressW + strokePadding, h - strokePadding);
            // Right half of the right cap's circle, so the shape ends at progressW + strokePadding
            // and its width equals progressW.
            progressPath.addArc(rcricle3, (float) 90, (float) -180);
        }
        // The gradient runs from the top-left corner to the bottom of the progress end, so the
        // full color change stretches over the filled width rather than the view width.
        mPaint.setShader(new LinearGradient(
                0, 0, progressW + strokePadding, getHeight(),
                new int[]{progressStartColor, progressEndColor},
                new float[]{0, 1}, Shader.TileMode.CLAMP));
        canvas.drawPath(progressPath, mPaint);
    }

}
