/*
 * Image view that clips its drawing to a circle centred in the padded area, using the largest
 * radius that fits. onSizeChanged rebuilds the clip path and caches the centre and radius whenever
 * the size changes. onDraw then clips the normal image drawing to that path and adds an optional
 * border ring on top.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按宽高中较短的一边画一个居中的圆，图片只显示在圆内（头像等）；边框宽度大于0时沿圆画边框
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth;
    private float mCx;
    private float mCy;
    private float mRadius;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is clamped to 0 when the padding exceeds the view's size, which would
        // otherwise make it negative.
        mClipPath.addCircle(cx, cy, Math.max(radius, 0), Path.Direction.CW);
        mCx = cx;
        mCy = cy;
        mRadius = Math.max(radius, 0);
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * 边框宽度（像素），画在圆内侧
     */
    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // The clip is removed before the border is drawn, so the border stroke is not cut by the
        // circle path.
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            // Insetting by half the stroke keeps the whole border inside the circle: radius 50
            // with a 4 px border is stroked at 48 and covers 46 to 50.
            canvas.drawCircle(mCx, mCy, Math.max(mRadius - mBorderWidth / 2f, 0), mBorderPaint);
        }
    }
}
