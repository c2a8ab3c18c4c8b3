/*
 * Draws a rounded horizontal progress bar by compositing two round rects in an offscreen layer.
 * First comes a pill-shaped background, then a full-width pill shifted left so its right edge sits
 * at the progress position. SRC_ATOP keeps only the progress pixels that land on the background,
 * so the bar is clipped to the pill and keeps a round right end. setProgress clamps the value to 0
 * through mMaxProgress and redraws.
 */
package com.cyvitec.tiku.core.customview.progress;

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

import com.cyvitec.tiku.core.R;

public class RoundedHProgressBar extends View {

    public RoundedHProgressBar(Context context) {
        this(context, null);
    }

    private int colorBcg;
    private int colorProgress;

    private int mViewWidth;
    private int mViewHeight;
    private int mMaxProgress = 100;
    private int mProgress = 0;

    Paint onDrawPaint;

    Xfermode xfermode;

    public RoundedHProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears any background so only the shapes drawn in onDraw show.
        this.setBackgroundResource(0);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.RoundedHProgressBar, 0, 0);

        colorBcg = a.getColor(R.styleable.RoundedHProgressBar_colorBcg,
                0xffe5e5e5);
        colorProgress = a.getColor(R.styleable.RoundedHProgressBar_colorProgress,
                0xffffb827);
        a.recycle();

        //设置相交模式
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        onDrawPaint = new Paint();
        onDrawPaint.setFilterBitmap(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = this.getMeasuredWidth();
        mViewHeight = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount;

        // Progress width rounded to the nearest pixel: width 300 and progress 40 of 100 give
        // 120.5, cast to 120.
        int mProgressWidth = (int) (mViewWidth * (mProgress * 1.0f / mMaxProgress) + 0.5f);

        // In the offscreen layer, SRC_ATOP composes only against the background drawn here, not
        // against what lies beneath the view. restoreToCount then blends the layer onto the
        // canvas.
        saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        //绘制背景
        onDrawPaint.setColor(colorBcg);
        RectF bcgRect = new RectF(0, 0, mViewWidth, mViewHeight);
        canvas.drawRoundRect(bcgRect, mViewHeight / 2, mViewHeight / 2, onDrawPaint);
        //绘制进度
        onDrawPaint.setXfermode(xfermode);
        onDrawPaint.setColor(colorProgress);
        // With the numbers above, the rect spans -180 to 120. At progress 0 it lies entirely left
        // of the view and nothing shows.
        RectF progressRect = new RectF(mProgressWidth - mViewWidth, 0, mProgressWidth, mViewHeight);
        canvas.drawRoundRect(progressRect, mViewHeight / 2, mViewHeight / 2, onDrawPaint);
        // Clearing the mode keeps the next draw's background pass in normal mode.
        onDrawPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        invalidate();
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        mProgress = progress > mMaxProgress ? mMaxProgress : progress;
        invalidate();
    }

    public void setMaxProgress(int mMaxProgress) {
        // The current progress is not re-clamped to the new maximum.
        this.mMaxProgress = mMaxProgress;
        invalidate();
    }

}
