/*
 * A text span that draws its characters over a rounded rectangle of one color. The corner radius
 * also serves as the horizontal padding, and paddingY as the vertical padding.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RadiusBackgroundSpan extends ReplacementSpan {
    private int mColor;
    private int mSize;
    private int mRadius;
    private int mTextColor;
    private int paddingY;

    public RadiusBackgroundSpan(int mTextColor, int mColor, int mRadius, int paddingY) {
        this.mColor = mColor;
        this.mRadius = mRadius;
        this.mTextColor = mTextColor;
        this.paddingY = paddingY;
    }

    //调用draw方法之前会调用这个方法来确定绘制的size
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the text width plus one radius on each side: 40px of text with radius 8
        // gives 56. draw reuses this cached value.
        mSize = (int) (paint.measureText(text, start, end) + (mRadius * 2));
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //画圆角背景矩形
        paint.setColor(mColor);
        paint.setAntiAlias(true);//抗锯齿
        // The box spans from ascent minus paddingY to descent plus paddingY around the baseline.
        // getSize leaves fm untouched, so this padding adds no line height.
        RectF oval = new RectF(x, y + paint.ascent() - paddingY, x + mSize, y + paint.descent() + paddingY);
        canvas.drawRoundRect(oval, mRadius, mRadius, paint);
        //在矩形上绘制文本字体
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
