/*
 * Draws a horizontal pill in the background colour, with a smaller pill inset by progressSpace and
 * filled in proportion to currentCount/maxCount. The drawn size comes from onMeasure(), which
 * stores mWidth and mHeight. maxCount starts at 0 and has no XML attribute. setCurrentCount()
 * clamps against the current maximum, so setMaxCount() has to be called first.
 */
package com.garrora.qingke.sdkbase.wdt.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.qingke.sdkbase.wdt.R;

public class RoundHorProgressBar extends View {
    //进度条内边距
    private float progressSpace = 5;
    //总进度和当前进度
    private float maxCount, currentCount;
    //背景色和进度条颜色
    private int backgroundColor, progressColor;
    //宽和高
    private int mWidth, mHeight;

    //画笔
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
        // These colours apply when the layout gives no colour attributes.
        backgroundColor = Color.parseColor("#5CB700");
        progressColor = Color.parseColor("#FFCF3F");
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundHorProgressBar, 0, 0);
        progressColor = array.getColor(R.styleable.RoundHorProgressBar_horProgressColor, progressColor);
        backgroundColor = array.getColor(R.styleable.RoundHorProgressBar_horProgressBackgroundColor, backgroundColor);
        // The XML progress value is stored as given, without clamping against maxCount.
        currentCount = array.getFloat(R.styleable.RoundHorProgressBar_horProgress, currentCount);
        // Read as a plain float, so the inset is in pixels, not dp.
        progressSpace = array.getFloat(R.styleable.RoundHorProgressBar_horProgressSpace, progressSpace);
        mPaint = new Paint();
        array.recycle();
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns the float maximum widened to double.
     */
    public double getMaxCount() {
        return maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // Only the upper bound is enforced, so a negative value is kept.
        if (currentCount > maxCount) {
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        //默认值设置为高度的一半
        int corner = mHeight / 2;
        //绘制进度条
        mPaint.setColor(backgroundColor);
        RectF rectWhole = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectWhole, corner, corner, mPaint);
        //绘制过的进度条
        float percent = currentCount / maxCount;
        // Right edge is progressSpace + (mWidth - 2 * progressSpace) * percent, e.g. width 200,
        // space 5, percent 0.5 gives 100.
        RectF rectComplete = new RectF(progressSpace, progressSpace, progressSpace + (mWidth - 2 * progressSpace) * percent, mHeight - progressSpace);
        //如果进度是0 锁定颜色为没有进度的颜色
        if (percent != 0) {
            mPaint.setColor(progressColor);
        } else {
            // At 0 the inner rect has no width, so it is painted transparent to show only the
            // track.
            mPaint.setColor(Color.TRANSPARENT);
        }
        canvas.drawRoundRect(rectComplete, corner, corner, mPaint);
    }


    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: -3 dip at density 1.5 gives -4.5 - 0.5 = -5.
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //设置宽度
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            //match_parent , accurate
            mWidth = widthSize;
        } else {
            //unspecified
            mWidth = 0;
        }
        //设置高度
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //wrap_content
            mHeight = dipToPx(20);
        } else {
            //match_parent , accurate
            mHeight = heightSize;
        }
        //保存
        setMeasuredDimension(mWidth, mHeight);
    }
}
