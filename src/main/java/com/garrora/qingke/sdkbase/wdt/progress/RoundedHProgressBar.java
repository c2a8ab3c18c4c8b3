/*
 * Draws a rounded horizontal progress bar whose fill follows the rounded shape of the track.
 * Inside a layer, the track pill is drawn first. Then a full-length pill, shifted left so its
 * right edge sits at the progress position, is drawn with SRC_ATOP, which keeps it only where the
 * track already is. setProgress() clamps to [0, mMaxProgress].
 */
package com.garrora.qingke.sdkbase.wdt.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.garrora.qingke.sdkbase.wdt.R;

/**
 * 圆角水平进度条
 */
public class RoundedHProgressBar extends View {

    private int mMaxProgress = 100;
    private int mProgress = 0;

    private int mViewWidth;
    private int mViewHeight;

    // 背景
    private int colorBcg;
    // 进度
    private int colorProgress;


    Paint onDrawPaint;
    Xfermode xfermode;

    public RoundedHProgressBar(Context context) {
        this(context, null);
    }

    public RoundedHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Clears any background drawable so that only the drawn pill shows.
        setBackgroundResource(0);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedHProgressBar, 0, 0);
        colorBcg = ta.getColor(R.styleable.RoundedHProgressBar_colorBcg, 0xffe5e5e5);
        colorProgress = ta.getColor(R.styleable.RoundedHProgressBar_colorProgress, 0xffffb827);
        ta.recycle();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        onDrawPaint = new Paint();
        onDrawPaint.setFilterBitmap(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These are provisional; onSizeChanged() overwrites them with the final size.
        mViewWidth = this.getMeasuredWidth();
        mViewHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rounds to the nearest pixel: width 201 at half progress gives 100.5 + 0.5, cast to 101.
        int percentValue = (int)((float) mViewWidth * ((float) mProgress / mMaxProgress) + 0.5f);

        // The layer makes SRC_ATOP composite against the track alone, not against whatever lies
        // behind the view.
        int layer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

        onDrawPaint.setColor(colorBcg);
        canvas.drawRoundRect(new RectF(0, 0, mViewWidth, mViewHeight), mViewHeight/2, mViewHeight/2, onDrawPaint);

        onDrawPaint.setXfermode(xfermode);
        onDrawPaint.setColor(colorProgress);
        // The fill's left edge is percentValue - mViewWidth, so at 0 it lies entirely left of the
        // view and nothing shows.
        canvas.drawRoundRect(new RectF(percentValue-mViewWidth, 0, percentValue, mViewHeight), mViewHeight/2, mViewHeight/2, onDrawPaint);

        onDrawPaint.setXfermode(null);
        canvas.restoreToCount(layer);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mViewWidth = w;
        this.mViewHeight = h;

        invalidate();
    }

    /**
     * 设置当前值
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        // setMaxProgress() does not re-clamp a progress that is already stored.
        mProgress = progress > mMaxProgress ? mMaxProgress : progress;
        invalidate();
    }

    /**
     * 设置最大值
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }
}
