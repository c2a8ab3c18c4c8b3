/*
 * A ReplacementSpan that draws the spanned text in textColor on a filled rounded rectangle in
 * bgColor. getSize measures the text, adds a padding of twice redius, and stores the result in
 * mSize. draw reads mSize as the width of the rectangle, so it relies on getSize having run first
 * for the same text. draw changes the shared line paint; only its color and stroke width are set
 * back afterwards.
 */
package com.cyvitec.tiku.base.customview.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws the spanned text in textColor over a rounded bgColor rectangle. Only the three-argument
 * constructor sets mCousPaint and redius; without them getSize measures with the line paint.
 */
public class RoundBackgroundSpan extends ReplacementSpan {
    private int bgColor = Color.parseColor("#70808C");
    private int textColor = Color.parseColor("#ff0000");
    private Paint mCousPaint;
    private int redius;
    private int mSize;
    private int textSize;

    public RoundBackgroundSpan() {
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. redius is
     * half the bounds height of one CJK glyph at textSize. For example, bounds 40px tall give
     * redius 20, which adds 40px of horizontal padding in getSize.
     */
    public RoundBackgroundSpan(String bgColor, String textColor, int textSize) {
        this.bgColor = Color.parseColor(bgColor);
        this.textColor = Color.parseColor(textColor);
        this.textSize = textSize;
        mCousPaint = new Paint();
        mCousPaint.setTextSize(textSize);
        Rect rect = new Rect();
        String str = "国";
        mCousPaint.getTextBounds(str, 0, str.length(), rect);
        redius = (rect.bottom - rect.top) / 2;
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Paint measurePaint = mCousPaint != null ? mCousPaint : paint;
        // With the no-argument constructor redius stays 0, so the width is just the text width
        // measured with the line paint.
        mSize = (int) (measurePaint.measureText(text, start, end)) + redius * 2;
        return mSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        Log.d("jiaoyb","start = "+start+" end = "+end+" x = "+x+" y = "+y+" top = "+top+" bottom = "+
                bottom+" paint.descent() = "+paint.descent()+" paint.ascent() = "+paint.ascent());
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        Log.d("jiaoyb","fontMetrics.top = "+fontMetrics.top+" fontMetrics.bottom = "+
                fontMetrics.bottom+" fontMetrics.descent() = "+fontMetrics.descent+" fontMetrics.ascent() = "+
                fontMetrics.ascent);

        paint.setColor(bgColor);//画笔颜色
        paint.setStyle(Paint.Style.FILL);//实心
        paint.setStrokeWidth(5);//线宽
        paint.setAntiAlias(true);//抗锯齿

        // Half the gap between baseline and line bottom is trimmed from both the top and the
        // bottom of the background. For example, top 0, y 40, bottom 50 gives offsetY 5 and a
        // rectangle from 5 to 45.
        int offsetY = (bottom - y) / 2;//文字离上方距离

        RectF rectF = new RectF(x, top + offsetY, x + mSize, bottom - offsetY);//背景左，上，右，下
        // The corner radius comes from the line paint's text size, read before textSize overrides
        // it below.
        canvas.drawRoundRect(rectF, paint.getTextSize() / 2, paint.getTextSize() / 2, paint);//圆角
        paint.setColor(textColor);//画笔颜色
        // A textSize of 0, as left by the no-argument constructor, keeps the line's own size.
        if (textSize > 0) paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);//实心
        paint.setStrokeWidth(strokeWidth);
        // The text starts half a hyphen's width right of x, and its baseline is raised by half the
        // descent.
        canvas.drawText(text, start, end, x + paint.measureText("-") / 2,
                y - paint.descent() / 2, paint);
        paint.setColor(color);
    }

}
