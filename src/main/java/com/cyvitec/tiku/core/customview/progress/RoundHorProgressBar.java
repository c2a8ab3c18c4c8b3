/*
 * Draws a horizontal pill-shaped progress bar. A rounded background fills the whole view. A
 * rounded progress bar sits inside it, inset on every side by progressSpace, and its width is
 * currentCount / maxCount of the inset width. init reads the colors, starting count and inset from
 * the RoundHorProgressBar attributes, while maxCount can only be set in code. onMeasure stores the
 * width and height that onDraw uses, falling back to a 20dp height when the height is not exact.
 */
package com.cyvitec.tiku.core.customview.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.core.R;

public class RoundHorProgressBar extends View {

    private int mWidth;
    private int mHeight;
    /**
     * Starts at 0, so setMaxCount must come before setCurrentCount. The clamp in setCurrentCount
     * uses the current maximum and would otherwise cut any positive count to 0.
     */
    private float maxCount;
    private float currentCount;

    /**
     * Inset in raw pixels, read with getFloat rather than as a dimension, between the background
     * edge and the progress bar.
     */
    private float progressSpace = 5;

    private int backgroundColor = Color.parseColor("#5CB700");
    private int progressColor = Color.parseColor("#FFCF3F");

    private Paint mPaint;

    public RoundHorProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public RoundHorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundHorProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundHorProgressBar, 0, 0);
        progressColor = array.getColor(
                R.styleable.RoundHorProgressBar_horProgressColor, progressColor);
        backgroundColor = array.getColor(
                R.styleable.RoundHorProgressBar_horProgressBackgroundColor,
                backgroundColor);
        // The attribute value is taken as is, without the clamp that setCurrentCount applies.
        currentCount = array.getFloat(R.styleable.RoundHorProgressBar_horProgress, currentCount);

        progressSpace = array.getFloat(R.styleable.RoundHorProgressBar_horProgressSpace, progressSpace);

        // 初始化画笔
        mPaint = new Paint();
        array.recycle();
    }

    public void setMaxCount(float count) {
        this.maxCount = count;
    }

    public double getMaxCount() {
        return maxCount;
    }

    public void setCurrentCount(float count) {
        // Only the upper bound is clamped: with maxCount 10, a count of 12 becomes 10, while a
        // negative count is kept.
        this.currentCount = count > maxCount ? maxCount : count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);// 抗锯齿
        // Half the height as corner radius makes the ends fully round; the same radius is reused
        // for the shorter inset bar.
        int radius = mHeight / 2;// 弧形半径

        // 背景色
        mPaint.setColor(backgroundColor);
        RectF rectFBackground = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectFBackground, radius, radius, mPaint);

        // 进度色
        float progress = currentCount / maxCount;
        // The right edge scales the inset width. With width 200, space 5 and progress 0.5 it is
        // 100; at progress 1 it reaches 195.
        RectF rectF = new RectF(progressSpace, progressSpace, progressSpace + (mWidth - 2 * progressSpace) * progress, mHeight - progressSpace);
        // At zero the rect has no width, so the paint is made transparent and nothing shows.
        if (progress != 0) {
            mPaint.setColor(progressColor);
        } else {
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 20dp at density 2.625 is 52.5, plus 0.5 gives 53.0,
        // truncated to 53.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取控件测量规则
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // 获取测量后的宽度
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar needs an exact or bounded width to appear.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            mWidth = measureWidth;
        } else {
            mWidth = 0;
        }
        // AT_MOST and UNSPECIFIED heights both get the 20dp default; only an EXACTLY height is
        // used as measured.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            //设置默认的高度
            mHeight = dipToPx(20);
        } else {
            mHeight = measureHeight;
        }

        this.setMeasuredDimension(mWidth, mHeight);
    }
}
