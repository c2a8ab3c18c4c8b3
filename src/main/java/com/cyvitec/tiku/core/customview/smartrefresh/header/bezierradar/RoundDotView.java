/*
 * Draws a row of seven dots whose spread and vertical position follow a fraction set from outside,
 * and whose opacity and size follow the view's height. setFraction only stores the value, so it
 * shows on the next draw.
 */
package com.cyvitec.tiku.core.customview.smartrefresh.header.bezierradar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;

public class RoundDotView extends View {
    private int num = 7;
    private Paint mPath;
    private float mRadius;
    private float fraction;


    public RoundDotView(Context context) {
        super(context);
        mPath = new Paint();
        mPath.setAntiAlias(true);
        mPath.setColor(0xFFFFFFFF);
        mRadius = DensityUtil.dp2px(7);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setDotColor(@ColorInt int color) {
        mPath.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // width / num is integer division. Past 1 the spread grows more slowly: at fraction 2 it
        // is 2·step − step/2 = 1.5·step.
        float mPointDeltaX = width / num * fraction;
        if (fraction > 1f) {
            mPointDeltaX -= (fraction - 1f) * (width / num) / fraction;
        }

        float heightOffset = height;

        // Past 1 the row rises: at fraction 2 the offset is 0.75·height, so the dots sit at
        // 0.375·height.
        if (fraction > 1f) {
            heightOffset -= (fraction - 1f) * height / 2 / fraction;
        }

        // Dots fade out and shrink toward both ends, growing as the view gets taller
        for (int i = 0; i < num; i++) {
            // f is the dot's signed position from the middle: with seven dots, i = 0 gives −3 and
            // i = 3 gives 0.
            float f = i + 1f - (num + 1f) / 2f;
            float fa = ((float) Math.abs(f) / num);
            // The edge dot (fa = 3/7) gets 1 − 6/7 = 1/7 of the full alpha. The height term
            // approaches 1 as the view grows taller.
            mPath.setAlpha((int) ((1 - fa * 2) * 255 * (1 - 1 / Math.pow(
                    DensityUtil.px2dp(height) / 800d + 1, 15))) );
            // At a height of 10 dp the radius is half of mRadius, and it approaches mRadius as the
            // height grows.
            float dotRadius = mRadius * (1 - 1 / (DensityUtil.px2dp(height) / 10f + 1));

            canvas.drawCircle((width / 2) - dotRadius / 2 + f * mPointDeltaX, heightOffset / 2, dotRadius, mPath);
        }
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
